/*
 * Drives a chat screen over a MessageDataSource. Loads from the source are diffed into the
 * adapter. Each send builds a MsgCreateModel for the fixed receiver and hands it to
 * MessageHelper.push: text sends one model, pictures send one model per path with the path as
 * content, and a resend rebuilds a model from the failed message. Subclasses choose the source and
 * the receiver type and add their own setup.
 */
package shanks.scgl.factory.presenter.message;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import shanks.scgl.factory.data.helper.MessageHelper;
import shanks.scgl.factory.data.message.MessageDataSource;
import shanks.scgl.factory.model.api.message.MsgCreateModel;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

/**
 * A chat over a message source: it shows the messages as they change, and sends new ones through
 * MessageHelper.push to the receiver (a user, or a group for RECEIVER_TYPE_GROUP).
 */
public class ChatPresenter<View extends ChatContract.View>
        extends BaseSourcePresenter<Message, Message, MessageDataSource, View>
        implements ChatContract.Presenter {
    /**
     * Fixed for the presenter's life; every outgoing model is addressed with this id and
     * receiverType.
     */
    protected final String receiverId;
    protected final int receiverType;

    public ChatPresenter(MessageDataSource source, View view, String receiverId, int receiverType) {
        super(source, view);
        this.receiverId = receiverId;
        this.receiverType = receiverType;
    }

    @Override
    public void pushText(String content) {
        MessageHelper.push(new MsgCreateModel(receiverId, receiverType, Message.TYPE_STR, content, null));
    }

    @Override
    public void pushImages(String[] paths) {
        // A null or empty selection sends nothing.
        if (paths == null || paths.length == 0)
            return;
        // Each path becomes its own picture message, pushed in the order given.
        for (String path : paths)
            MessageHelper.push(new MsgCreateModel(receiverId, receiverType, Message.TYPE_PIC, path, null));
    }

    /**
     * Only a message with STATUS_FAILED whose sender is the logged-in account is resent; anything
     * else returns false and pushes nothing.
     */
    @Override
    public boolean reSend(Message message) {
        // 只有自己发送失败的消息可以重发
        if (message.getStatus() != Message.STATUS_FAILED
                || !Account.getUserId().equals(message.getSender().getId()))
            return false;
        // The status is set back to STATUS_CREATED on the message object itself before
        // MsgCreateModel.buildWithMessage reads it.
        message.setStatus(Message.STATUS_CREATED);
        MessageHelper.push(MsgCreateModel.buildWithMessage(message));
        return true;
    }

    @Override
    public void onDataLoaded(List<Message> messages) {
        ChatContract.View view = getView();
        // A load that arrives after the view is detached is dropped.
        if (view == null)
            return;
        List<Message> old = view.getRecyclerAdapter().getItems();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<>(old, messages));
        refreshData(result, messages);
    }
}
