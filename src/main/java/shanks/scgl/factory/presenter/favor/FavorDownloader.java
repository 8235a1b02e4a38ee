/*
 * Supplies the weibo-specific parts of DownloaderTemplate for one weibo's favors: the call for the
 * current page range, where the received cards go, and which creation times bound a page.
 */
package shanks.scgl.factory.presenter.favor;

import java.util.List;

import retrofit2.Call;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.FavorCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

/**
 * Fetches the favors of one weibo page by page and hands them to the favor center.
 */
public class FavorDownloader extends DownloaderTemplate<FavorCard> {
    private static final String KEY_FAVOR_LIST = "KEY_FAVOR_LIST";
    private final String weiboId;

    FavorDownloader(String weiboId) {
        super(weiboId, KEY_FAVOR_LIST, true);
        this.weiboId = weiboId;
    }

    @Override
    public Call<RspModel<List<FavorCard>>> createCall() {
        // With no page range yet there is nothing to request, so null is returned instead of a
        // call.
        if (pageIndex == null) return null;
        return NetWork.remote().weiboFavors(weiboId, pageIndex.getMin(), pageIndex.getMax());
    }

    @Override
    public void doDispatch(List<FavorCard> list) {
        Factory.getFavorCenter().dispatch(CollectionUtil.toArray(list, FavorCard.class));
    }

    @Override
    public long getMax(List<FavorCard> list) {
        // The list is read oldest first: the last card gives the upper bound and the first the
        // lower, e.g. cards at 100, 150, 200 ms give min 100 and max 200. Both bounds assume a
        // non-empty list.
        return list.get(list.size() - 1).getCreateAt().getTime();
    }

    @Override
    public long getMin(List<FavorCard> list) {
        return list.get(0).getCreateAt().getTime();
    }
}
