/*
 * Pages a user's anthologies of one type from the server by creation time. createCall requests the
 * current page window, and doDispatch hands the received cards to the anthology center. getMin and
 * getMax read the creation times of the first and last cards.
 */
package shanks.scgl.factory.presenter.anthology;

import java.util.List;

import retrofit2.Call;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.AnthCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

public class AnthRepoDownloader extends DownloaderTemplate<AnthCard> {

    public static final String KEY_ANTH_REPO = "KEY_ANTH_REPO_ORIGIN";

    private String userId;
    private int type;

    public AnthRepoDownloader(String userId, int type, String key) {
        // The user id and type are joined into one string for the base class; for example, user
        // "u7" with type 2 gives "u72".
        super(userId + type, key, true);
        this.userId = userId;
        this.type = type;
    }

    @Override
    public Call<RspModel<List<AnthCard>>> createCall() {
        // Without a page window no request is built, and null is returned.
        if(pageIndex == null) {
            return null;
        }
        return NetWork.remote().anthRepo(userId, type, pageIndex.getMin(), pageIndex.getMax());
    }

    @Override
    public void doDispatch(List<AnthCard> anthCards) {
        AnthCard[] data = CollectionUtil.toArray(anthCards, AnthCard.class);
        Factory.getAnthCenter().dispatch(data);
    }

    @Override
    public long getMax(List<AnthCard> cards) {
        return cards.get(cards.size() - 1).getCreateAt().getTime();
    }

    @Override
    public long getMin(List<AnthCard> cards) {
        return cards.get(0).getCreateAt().getTime();
    }
}
