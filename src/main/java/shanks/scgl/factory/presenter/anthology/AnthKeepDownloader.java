/*
 * Pages an anthology's kept posts from the server by update time. createCall asks for the current
 * page window, and doDispatch pushes the received cards to the keep center. getMin and getMax give
 * a page's bounds from its first and last cards.
 */
package shanks.scgl.factory.presenter.anthology;

import java.util.List;

import retrofit2.Call;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.KeepCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

public class AnthKeepDownloader extends DownloaderTemplate<KeepCard> {

    public static final String KEY_ANTH_KEEP = "KEY_ANTH_KEEP";
    private String refId;

    public AnthKeepDownloader(String refId, String key) {
        super(refId, key, true);
        this.refId = refId;
    }

    @Override
    public Call<RspModel<List<KeepCard>>> createCall() {
        // With no page window set there is nothing to request, so null is returned.
        if(pageIndex == null) {
            return null;
        }
        return NetWork.remote().anthKeep(refId, pageIndex.getMin(), pageIndex.getMax());
    }

    @Override
    public void doDispatch(List<KeepCard> keepCards) {
        KeepCard[] data = CollectionUtil.toArray(keepCards, KeepCard.class);
        Factory.getKeepCenter().dispatch(data);
    }

    @Override
    public long getMax(List<KeepCard> cards) {
        // Reads the last card, so the list must not be empty; a one-card list gives the same value
        // as getMin.
        return cards.get(cards.size() - 1).getUpdateAt().getTime();
    }

    @Override
    public long getMin(List<KeepCard> cards) {
        return cards.get(0).getUpdateAt().getTime();
    }
}
