/*
 * Fetches the current user's poem cards from the server page by page and hands each page to the
 * poem center. Paging is driven by DownloaderTemplate: createCall builds the request from the
 * inherited pageIndex bounds, and getMin and getMax derive the next bounds from a received page.
 */
package shanks.scgl.factory.presenter.poem;

import java.util.List;

import retrofit2.Call;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.PoemCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

public class PoemDownloader extends DownloaderTemplate<PoemCard> {

    private static final String KEY_STORED_POEM = "KEY_STORED_POEM";

    /**
     * Binds the downloader to the logged-in user id and the KEY_STORED_POEM key.
     */
    public PoemDownloader() {
        super(Account.getUserId(), KEY_STORED_POEM, true);
    }

    /**
     * Builds no request while pageIndex is unset; otherwise it asks for poems between the page's
     * min and max.
     */
    @Override
    public Call<RspModel<List<PoemCard>>> createCall() {
        if (pageIndex == null)
            return null;

        return NetWork.remote()
                .poems(pageIndex.getMin(), pageIndex.getMax());
    }

    @Override
    public void doDispatch(List<PoemCard> sources) {
        Factory.getPoemCenter().dispatch(CollectionUtil.toArray(sources, PoemCard.class));
    }

    /**
     * Reads the last card's update time. The list must be non-empty, and the bounds are only
     * correct if cards arrive ordered by update time.
     */
    @Override
    public long getMax(List<PoemCard> collection) {
        return collection.get(collection.size() - 1).getUpdateAt().getTime();
    }

    @Override
    public long getMin(List<PoemCard> collection) {
        return collection.get(0).getUpdateAt().getTime();
    }
}
