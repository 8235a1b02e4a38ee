/*
 * Fetches the account's fans page by page and pushes each page into the user center. createCall
 * asks the remote API for the range held in the current page index. getMax and getMin take fans
 * ids from the first and last card of a page, so a page is expected to be ordered by fans id from
 * largest to smallest.
 */
package shanks.scgl.factory.presenter.personal;

import java.util.List;

import retrofit2.Call;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

public class FansDownloader extends DownloaderTemplate<UserCard> {
    private static final String KEY_FANS = "KEY_FANS";

    FansDownloader(String userId) {
        super(userId, KEY_FANS, false);
    }

    @Override
    public Call<RspModel<List<UserCard>>> createCall() {
        // No page index means no range to request yet, so null is returned instead of a call.
        if (pageIndex == null) {
            return null;
        }
        return NetWork.remote()
                .userFans(pageIndex.getMin(), pageIndex.getMax());
    }

    @Override
    public void doDispatch(List<UserCard> cardList) {
        // The user center's dispatch takes an array, so the list is converted first.
        Factory.getUserCenter().dispatch(
                CollectionUtil.toArray(cardList, UserCard.class));
    }

    @Override
    public long getMax(List<UserCard> userCards) {
        // Needs at least one card; for fans ids 40, 22, 7 this gives 40, and getMin gives 7.
        return userCards.get(0).getFansId();
    }

    @Override
    public long getMin(List<UserCard> userCards) {
        return userCards.get(userCards.size() - 1).getFansId();
    }
}
