/*
 * Looks up comments locally and posts or deletes them through blocking remote calls. Each returned
 * card is dispatched to the comment center before it is returned, so these calls belong off the
 * main thread.
 */
package shanks.scgl.factory.data.helper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import retrofit2.Call;
import retrofit2.Response;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.api.weibo.CommentCreateModel;
import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.model.db.scgl.Comment_Table;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;

public class CommentHelper {

    public static Comment findFromLocal(String id) {
        return SQLite.select().from(Comment.class).where(Comment_Table.id.eq(id)).querySingle();
    }

    /**
     * Returns null on a server error, an empty result or any exception; server errors are passed
     * to decodeRspCode without a callback.
     */
    public static CommentCard comment(CommentCreateModel model) {
        RemoteService service = NetWork.remote();
        try {
            Call<RspModel<CommentCard>> call = service.comment(model);
            Response<RspModel<CommentCard>> response = call.execute();
            RspModel<CommentCard> rspModel = response.body();
            if (rspModel.success()) {
                CommentCard commentCard = rspModel.getResult();
                if (commentCard != null) {
                    Factory.getCommentCenter().dispatch(commentCard);
                    return commentCard;
                }
            } else {
                Factory.decodeRspCode(rspModel, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does not check success: whatever result the body carries is dispatched and returned, and any
     * exception yields null.
     */
    public static CommentCard delete(String id) {
        RemoteService service = NetWork.remote();
        try {
            Call<RspModel<CommentCard>> call = service.commentDelete(id);
            Response<RspModel<CommentCard>> response = call.execute();
            RspModel<CommentCard> rspModel = response.body();
            CommentCard commentCard = rspModel.getResult();
            if (commentCard != null) {
                Factory.getCommentCenter().dispatch(commentCard);
            }
            return commentCard;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
