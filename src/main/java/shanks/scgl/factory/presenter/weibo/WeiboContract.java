/*
 * Pairs a view and presenter for one post's detail: the presenter updates menu state, shares,
 * deletes, keeps, runs zan on a comment and posts comments. The view gets the loaded post, the
 * keep and recommend states and each action's result.
 */
package shanks.scgl.factory.presenter.weibo;

import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseContract;

public interface WeiboContract {
    interface View extends BaseContract.View<Presenter>{
        void onWeiboLoaded(Weibo weibo);
        void updateKeepStatus(boolean result,boolean disable);
        void updateRecommendStatus(boolean result,boolean disable);
        void onShareSucceed();
        void onDeleteSucceed();
        void onComRsp(CommentCard card);
    }
    interface Presenter extends BaseContract.Presenter{
        void updateMenuStatus();
        void share(String weiboId,String content);
        void delete(Weibo weibo);
        void keep(String kmId,boolean action,String weiboId);
        void zan(String comId,boolean action);
        void comment(String content,String replyId);
    }
}
