/*
 * Builds paged network calls for the comments of one weibo id and hands each downloaded batch to
 * the comment center. The inherited template supplies pageIndex and drives the calls.
 */
package shanks.scgl.factory.presenter.comment;

import java.util.List;

import retrofit2.Call;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

public class CommentDownloader extends DownloaderTemplate<CommentCard> {

    private static final String KEY_COMMENT_LIST = "KEY_COMMENT_LIST";
    private String weiboId;

    CommentDownloader(String weiboId) {
        super(weiboId, KEY_COMMENT_LIST, true);
        this.weiboId = weiboId;
    }

    @Override
    public Call<RspModel<List<CommentCard>>> createCall() {
        // With no page index yet, no request is built and null is returned instead of a call.
        if(pageIndex == null) {
            return null;
        }
        return NetWork.remote().comments(weiboId, pageIndex.getMin(), pageIndex.getMax());
    }

    @Override
    public void doDispatch(List<CommentCard> list) {
        Factory.getCommentCenter().dispatch(CollectionUtil.toArray(list, CommentCard.class));
    }

    @Override
    public long getMax(List<CommentCard> list) {
        // Treats the last card as the newest, so the list is expected oldest first. An empty list
        // would throw here and in getMin.
        return list.get(list.size() - 1).getCreateAt().getTime();
    }

    @Override
    public long getMin(List<CommentCard> list) {
        return list.get(0).getCreateAt().getTime();
    }
}
