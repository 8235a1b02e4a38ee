/*
 * Finds, deletes and sends chat messages stored with DBFlow. push works on a background thread. It
 * skips a message already stored unless its status is 2, then dispatches the built card. For some
 * types it uploads local content first, then enqueues the send request. Each change of the card's
 * state is dispatched again to the message center. The findLast queries return the single newest
 * matching row by createAt.
 */
package shanks.scgl.factory.data.helper;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.api.message.MsgCreateModel;
import shanks.scgl.factory.model.card.MessageCard;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.model.db.scgl.Message_Table;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.OssHelper;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.net.UploadHelper;

public class MessageHelper {

    /**
     * Null when no message has this id.
     */
    public static Message findFromLocal(String id){
        Message msg = SQLite.select()
                .from(Message.class)
                .where(Message_Table.id.eq(id))
                .querySingle();
        return msg;
    }

    public static void deleteFromLocal(Message message){
        DbHelper.delete(Message.class, message);
    }

    public static void deleteFromServer(Message msg){
        RemoteService service = NetWork.remote();
        try{
            // The response is ignored; only exceptions are caught and logged.
            service.delMsg(msg.getId()).execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    public static void push(final MsgCreateModel model){
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                final Message message = findFromLocal(model.getId());
                // 已存在且不是发送失败的状态，不再重复发送
                if(message != null && message.getStatus() != 2){
                    return;
                }

                final MessageCard card = model.buildCard();
                // Dispatched before any upload or request, so the message is shown locally at
                // once.
                Factory.getMessageCenter().dispatch(card);

                // Content of types other than 1 that does not already start with this prefix is
                // treated as a local path and uploaded. Content carrying the prefix, as after an
                // earlier successful upload, is sent unchanged.
                if(card.getType() != 1 && !card.getContent().startsWith("http://m.host.example")){
                    String content;
                    switch (card.getType()){
                        case 2:
                            content = UploadHelper.uploadPicture(card.getContent());
                            break;
                        case 4:
                            content = uploadAudio(card.getContent());
                            break;
                        // Types other than 2 and 4 get an empty content and so end as failed.
                        default:
                            content = "";
                            break;
                    }
                    // A null or empty upload result marks the card as status 2, dispatches it and
                    // stops before any network request.
                    if(TextUtils.isEmpty(content)){
                        card.setStatus(2);
                        Factory.getMessageCenter().dispatch(card);
                        return;
                    }
                    // The uploaded result replaces the local path, is dispatched, and is copied
                    // back into the model so the request carries it.
                    card.setContent(content);
                    Factory.getMessageCenter().dispatch(card);
                    // 刷新到model
                    model.refreshByCard();
                }

                // 网络请求
                RemoteService service = NetWork.remote();
                Call<RspModel<MessageCard>> call = service.msgPush(model);
                // enqueue returns at once; the callbacks run later, after the background task has
                // finished.
                call.enqueue(new Callback<RspModel<MessageCard>>() {
                    @Override
                    public void onResponse(Call<RspModel<MessageCard>> call, Response<RspModel<MessageCard>> response) {
                        RspModel<MessageCard> rspModel = response.body();
                        if(rspModel != null && rspModel.success()){
                            // On success the server's card, not the local one, is dispatched; a
                            // successful response without a result dispatches nothing.
                            MessageCard mcard = rspModel.getResult();
                            if(mcard != null){
                                // 成功之后，再次进行调用
                                Factory.getMessageCenter().dispatch(mcard);
                            }
                        }else{
                            // 失败
                            Factory.decodeRspCode(rspModel, null);
                            // A failed or empty body is passed to onFailure with a null throwable,
                            // so both failure paths share the status 2 dispatch.
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<RspModel<MessageCard>> call, Throwable t) {
                        // 网络失败，发送失败的状态
                        card.setStatus(2);
                        Factory.getMessageCenter().dispatch(card);
                    }
                });
            }
        });
    }

    private static String uploadAudio(String path){
        File file = new File(path);
        // A missing or zero-length file yields null, which push treats as a failed upload.
        if(file.exists() && file.length()>0){
            String result = OssHelper.uploadAudio(path);
            return result;
        }
        return null;
    }

    /**
     * 获取这个群的最后一条聊天消息
     */
    public static Message findLastWithGroup(String receiverId){
        // Sorted by createAt descending, so querySingle gives the latest message of the group.
        return SQLite.select()
                .from(Message.class)
                .where(Message_Table.group_id.eq(receiverId))
                .orderBy(Message_Table.createAt, false)
                .querySingle();
    }

    /**
     * 获取一个与我与这个用户的最后一条聊天消息
     */
    public static Message findLastWithUser(String receiverId){
        // The grouped clause matches messages from this user with no group. The OR adds any
        // message addressed to the user, whose group is not checked, and the newest of these is
        // returned.
        return SQLite.select()
                .from(Message.class)
                .where(OperatorGroup.clause()
                        .and(Message_Table.sender_id.eq(receiverId))
                        .and(Message_Table.group_id.isNull()))
                .or(Message_Table.receiver_id.eq(receiverId))
                .orderBy(Message_Table.createAt, false)
                .querySingle();
    }

}
