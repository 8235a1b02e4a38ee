/*
 * Pages visit records from the server for one user, in either direction, and hands each page to
 * the shared visit dispatch center. The base DownloaderTemplate supplies pageIndex; this class
 * picks the remote call and reads each page's time bounds from updateAt.
 */
package shanks.scgl.factory.presenter.user;

import java.util.List;

import retrofit2.Call;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.VisitCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.presenter.DownloaderTemplate;
import shanks.scgl.utils.CollectionUtil;

public class VisitorDownloader extends DownloaderTemplate<VisitCard> {
    /**
     * One of these two keys is passed to the base class, chosen by isVisited.
     */
    public static final String KEY_USER_VISITED = "KEY_USER_VISITED";
    public static final String KEY_USER_VISITOR = "KEY_USER_VISITOR";
    private String userId;  //当前查询用户id
    private boolean isVisited; //true-访问该用户的访客; false-我访问过的
    VisitorDownloader(String userId,boolean isVisited) {
        // ascending is passed as false, and getMax and getMin below read pages as newest first.
        super(userId,isVisited?KEY_USER_VISITED:KEY_USER_VISITOR, false);
        this.isVisited=isVisited;
        this.userId=userId;
    }

    @Override
    public Call<RspModel<List<VisitCard>>> createCall() {
        // Without a page range no request is made, and null is returned instead of a call.
        if(pageIndex==null)return null;
        RemoteService remoteService= NetWork.remote();
        if(isVisited)
            return remoteService.visitors(userId,pageIndex.getMin(),pageIndex.getMax());
        else return remoteService.iVisit(pageIndex.getMin(),pageIndex.getMax());
    }

    @Override
    public void doDispatch(List<VisitCard> cards) {
        //分发到异步调度中心
        Factory.getVisitCenter().dispatch(CollectionUtil.toArray(cards,VisitCard.class));
    }

    /**
     * Pages are newest first, so the first card's updateAt is the upper bound and the last card's
     * the lower; for updateAt 900, 700, 400 this gives max 900 and min 400. Both methods expect a
     * non-empty list.
     */
    @Override
    public long getMax(List<VisitCard> cards) {
        return cards.get(0).getUpdateAt().getTime();
    }

    @Override
    public long getMin(List<VisitCard> cards) {
        return cards.get(cards.size()-1).getUpdateAt().getTime();
    }
}
