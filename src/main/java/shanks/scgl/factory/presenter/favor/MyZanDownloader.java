/*
 * Fills in DownloaderTemplate for the likes lists. The call picks the received-likes or the
 * given-likes endpoint by isToMe, received cards go to the favor center, and page bounds come from
 * the cards' creation times.
 */
package shanks.scgl.factory.presenter.favor;

import java.util.List;

import retrofit2.Call;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.FavorCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

/**
 * Pages the likes from the server into the favor center, newest first: zanMe when isToMe, else
 * meZan.
 */
public class MyZanDownloader extends DownloaderTemplate<FavorCard> {
    public static final String KEY_MY_ZAN = "KEY_MY_ZAN";
    private final boolean isToMe;

    MyZanDownloader(boolean isToMe) {
        // The flag's text, "true" or "false", takes the place the weibo id takes in
        // FavorDownloader, and false is passed where FavorDownloader passes true.
        super(String.valueOf(isToMe), KEY_MY_ZAN, false);
        this.isToMe = isToMe;
    }

    @Override
    public Call<RspModel<List<FavorCard>>> createCall() {
        // With no page range yet, no request is made.
        if (pageIndex == null) {
            return null;
        }
        RemoteService service = NetWork.remote();
        return isToMe ? service.zanMe(pageIndex.getMin(), pageIndex.getMax())
                : service.meZan(pageIndex.getMin(), pageIndex.getMax());
    }

    @Override
    public void doDispatch(List<FavorCard> list) {
        Factory.getFavorCenter().dispatch(CollectionUtil.toArray(list, FavorCard.class));
    }

    @Override
    public long getMax(List<FavorCard> list) {
        // This is the reverse of FavorDownloader: the list is read newest first, so the first card
        // bounds the range from above and the last from below. For example, cards at 300, 200, 100
        // ms give max 300 and min 100.
        return list.get(0).getCreateAt().getTime();
    }

    @Override
    public long getMin(List<FavorCard> list) {
        return list.get(list.size() - 1).getCreateAt().getTime();
    }
}
