/*
 * Fetches the account's contacts page by page and pushes each page into the user center.
 * createCall builds the remote request from the current page bounds. getMax and getMin read follow
 * ids from the first and last card, so a page is expected to be ordered by follow id from largest
 * to smallest.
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

public class ContactDownloader extends DownloaderTemplate<UserCard> {
    private static final String KEY_CONTACT = "KEY_CONTACT";

    ContactDownloader(String userId) {
        super(userId, KEY_CONTACT, false);
    }

    @Override
    public Call<RspModel<List<UserCard>>> createCall() {
        // With no page index there are no bounds to send, so null is returned instead of a call.
        if (pageIndex == null) {
            return null;
        }
        return NetWork.remote()
                .userContacts(pageIndex.getMin(), pageIndex.getMax());
    }

    @Override
    public void doDispatch(List<UserCard> cardList) {
        // The card list is turned into a UserCard array because the user center's dispatch takes
        // an array.
        Factory.getUserCenter().dispatch(
                CollectionUtil.toArray(cardList, UserCard.class));
    }

    @Override
    public long getMax(List<UserCard> userCards) {
        // Needs a non-empty list; for follow ids 90, 75, 60 this returns 90 and getMin returns 60.
        return userCards.get(0).getFollowId();
    }

    @Override
    public long getMin(List<UserCard> userCards) {
        return userCards.get(userCards.size() - 1).getFollowId();
    }
}
