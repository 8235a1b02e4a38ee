/*
 * Fetches post pages from the server for one of four feeds chosen by key, and hands each page to
 * the shared weibo dispatch center. The base DownloaderTemplate supplies key, ascending and
 * pageIndex; this class picks the remote call and reads a page's time bounds from createAt
 * according to the sort order.
 */
package shanks.scgl.factory.presenter.weibo;

import java.util.List;

import retrofit2.Call;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

public class WeiboDownloader extends DownloaderTemplate<WeiboCard>{
    public static final String KEY_CIRCLE="KEY_CIRCLE"; //圈子
    public static final String KEY_POST="KEY_POST"; //某人的作品
    public static final String KEY_PIAZZA="KEY_PIAZZA"; //广场
    public static final String KEY_ANTH_POST="KEY_ANTH_POST"; //作者的作品
    /**
     * Reference id passed to the post, piazza and anth feed calls; the circle call does not use
     * it.
     */
    private String refId;

    public WeiboDownloader(String refId, String key,boolean ascending) {
        super(refId, key, ascending);
        this.refId=refId;
    }

    @Override
    public Call<RspModel<List<WeiboCard>>> createCall() {
        // Without a page range no call is created.
        if(pageIndex == null)return null;
        RemoteService remoteService=NetWork.remote();
        if(KEY_CIRCLE.equals(key))  //圈子
            return remoteService.weiboCircle(pageIndex.getMin(),pageIndex.getMax());
        else if(KEY_POST.equals(key))   //某人的帖子
            return remoteService.weiboPost(refId,pageIndex.getMin(),pageIndex.getMax());
        else if(KEY_PIAZZA.equals(key))    //广场
            return remoteService.weiboPiazza(refId,pageIndex.getMin(),pageIndex.getMax());
        else if(KEY_ANTH_POST.equals(key))    //作者帖子
            return remoteService.anthOrigin(refId,pageIndex.getMin(),pageIndex.getMax());
        // A key that matches none of the four constants yields no call.
        return null;
    }

    @Override
    public void doDispatch(List<WeiboCard> cards) {
        //分发到异步调度中心
        Factory.getWeiboCenter().dispatch(CollectionUtil.toArray(cards,WeiboCard.class));
    }

    @Override
    public long getMax(List<WeiboCard> cards) {
        // Bounds follow the sort order: ascending [100, 200, 300] gives max 300 from the last
        // card, and descending [300, 200, 100] gives max 300 from the first. Both methods expect a
        // non-empty list.
        if(ascending)
            return cards.get(cards.size()-1).getCreateAt().getTime();
        else return cards.get(0).getCreateAt().getTime();
    }

    @Override
    public long getMin(List<WeiboCard> cards) {
        // Mirrors getMax: ascending takes the first card and descending the last, so both examples
        // above give min 100.
        if(ascending)
            return cards.get(0).getCreateAt().getTime();
        else return cards.get(cards.size()-1).getCreateAt().getTime();
    }
}
