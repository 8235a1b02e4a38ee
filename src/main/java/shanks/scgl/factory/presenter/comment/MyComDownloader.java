/*
 * Builds paged network calls for one of the user's comment lists, chosen by type, and dispatches
 * each batch to the same comment center used for weibo comments. Type 0 selects comToMe, 1 selects
 * comMeTo and 2 selects comAtMe. The type's string form goes to the template together with
 * KEY_MY_COMMENT.
 */
package shanks.scgl.factory.presenter.comment;

import java.util.List;

import retrofit2.Call;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

public class MyComDownloader extends DownloaderTemplate<CommentCard> {

    public static final String KEY_MY_COMMENT = "KEY_MY_COMMENT";
    private int type;

    MyComDownloader(int type) {
        super(String.valueOf(type), KEY_MY_COMMENT, false);
        this.type = type;
    }

    @Override
    public Call<RspModel<List<CommentCard>>> createCall() {
        if(pageIndex == null) {
            return null;
        }
        RemoteService service = NetWork.remote();
        if(type == 0) {
            return service.comToMe(pageIndex.getMin(), pageIndex.getMax());
        }
        else if(type == 1) {
            return service.comMeTo(pageIndex.getMin(), pageIndex.getMax());
        }
        else if(type == 2) {
            return service.comAtMe(pageIndex.getMin(), pageIndex.getMax());
        }

        // Any other type, such as 3, gets no call, the same as a missing page index.
        return null;
    }

    @Override
    public void doDispatch(List<CommentCard> list) {
        Factory.getCommentCenter().dispatch(CollectionUtil.toArray(list, CommentCard.class));
    }

    @Override
    public long getMax(List<CommentCard> list) {
        // Unlike CommentDownloader, this treats the first card as the newest, so the list is
        // expected newest first. An empty list would throw here and in getMin.
        return list.get(0).getCreateAt().getTime();
    }

    @Override
    public long getMin(List<CommentCard> list) {
        return list.get(list.size() - 1).getCreateAt().getTime();
    }
}
