/*
 * Downloads pages of social user cards and sends them to the user center for storage and
 * notification. The type chooses the endpoint: 1 uses the talent list, and any other value uses
 * the vip list. The template's page index supplies the min and max bounds. getMax and getMin
 * report the bounds of each received page from its first and last cards.
 */
package shanks.scgl.factory.presenter.social;

import java.util.List;

import retrofit2.Call;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

/**
 * 好友下载器
 */
public class BosomDownloader extends DownloaderTemplate<UserCard> {

    private static final String KEY_BOSOM = "KEY_BOSOM";
    private int type;

    BosomDownloader(int type) {
        // The type, as text, and a fixed key are passed to the template together with false.
        super(String.valueOf(type), KEY_BOSOM, false);
        this.type = type;
    }

    @Override
    public Call<RspModel<List<UserCard>>> createCall() {
        // With no page index there is no range to request, so no call is made.
        if (pageIndex == null)
            return null;
        RemoteService service = NetWork.remote();
        if (type == 1)
            return service.socialTalent(pageIndex.getMin(), pageIndex.getMax());
        else {
            return service.socialVips(pageIndex.getMin(), pageIndex.getMax());
        }
    }

    @Override
    public void doDispatch(List<UserCard> list) {
        // 数据库的存储并通知
        Factory.getUserCenter().dispatch(CollectionUtil.toArray(list, UserCard.class));
    }

    /**
     * Reads the first card, so it expects a non-empty list and treats the first card's
     * modification time as the page's upper bound.
     */
    @Override
    public long getMax(List<UserCard> list) {
        return list.get(0).getModifyAt().getTime();
    }

    @Override
    public long getMin(List<UserCard> list) {
        // Reads the last card as the lower bound, which holds only when the list is ordered by
        // modification time, newest first.
        return list.get(list.size() - 1).getModifyAt().getTime();
    }
}
