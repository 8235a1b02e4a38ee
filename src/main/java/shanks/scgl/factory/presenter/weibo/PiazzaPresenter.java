/*
 * Loads piazza posts of one type page by page, going back in time. load() fetches samples on a
 * background thread with the current time cursor, then lowers the cursor to the oldest post in the
 * page. New rows arrive in onDataLoaded, which diffs them into the adapter. The loading flag and
 * the adapter's load status (LOADING, NONE, DONE) are updated along the way, and every view access
 * is posted to the UI thread.
 */
package shanks.scgl.factory.presenter.weibo;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Date;
import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.widget.recycler.LMRecyclerAdapter;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.data.weibo.PiazzaRepository;
import shanks.scgl.factory.data.weibo.WeiboDataSource;
import shanks.scgl.factory.model.card.WeiboSampleCard;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class PiazzaPresenter extends BaseSourcePresenter<Weibo, Weibo, WeiboDataSource, PiazzaContract.View>
    implements PiazzaContract.Presenter, DataSource.SucceedCallback<List<Weibo>> {
    /**
     * Blocks overlapping loads. In this class it is cleared in onDataLoaded and after a failed fetch.
     */
    private boolean loading=false;
    /**
     * Piazza type, passed both to the repository and to each sample request.
     */
    private int type;
    /**
     * Starts at construction time; each successful page lowers it to the page's oldest createAt,
     * so the next load passes that earlier time.
     */
    private long maxTime;   //最大时间

    public PiazzaPresenter(int type,PiazzaContract.View view) {
        super(new PiazzaRepository(type), view);
        this.type=type;
        maxTime=new Date().getTime();
    }

    @Override
    public void start() {
        super.start();
        load();
    }

    @Override
    public void load() {
        // A second call while a load is pending returns at once.
        if(loading)return;
        loading=true;
        updateStatus(LMRecyclerAdapter.STATUS.LOADING);
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<WeiboSampleCard> weibos= WeiboHelper.getPiazzaSamples(type,maxTime);
                //判断是否加载成功
                if(weibos==null){
                    Run.onUiAsync(new Action() {
                        @Override
                        public void call() {
                            // loading is cleared on the UI thread, in the same action that shows
                            // the error.
                            loading=false;
                            PiazzaContract.View view=getView();
                            if(view!=null){
                                view.showError(R.string.data_network_error);
                            }
                        }
                    });
                }else if(weibos.size()==0){
                    // updateStatus posts to the UI thread, so it can be called here on the
                    // background thread.
                    updateStatus(LMRecyclerAdapter.STATUS.NONE);
                }else {
                    //更新最大时间
                    for(WeiboSampleCard w:weibos){
                        // Keeps the smallest createAt: with the cursor at 5000 and cards at 4800
                        // and 4500, the cursor ends at 4500.
                        if(w.getCreateAt().getTime()<maxTime)
                            maxTime=w.getCreateAt().getTime();
                    }
                }
            }
        });
    }

    @Override
    public void onDataLoaded(List<Weibo> weibos) {
        // loading is cleared before the view check, so a null view does not keep later loads
        // blocked.
        loading=false;
        final PiazzaContract.View view=getView();
        if(view==null)return;
        updateStatus(LMRecyclerAdapter.STATUS.DONE);
        List<Weibo> old=view.getRecyclerAdapter().getItems();
        DiffUtil.DiffResult diffResult=DiffUtil.calculateDiff(new DiffUiDataCallback(old,weibos));
        refreshData(diffResult,weibos);
    }

    /**
     * Posts the status change to the UI thread; the view's adapter must be an LMRecyclerAdapter,
     * or the cast fails.
     */
    private void updateStatus(final LMRecyclerAdapter.STATUS status){
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                PiazzaContract.View view=getView();
                if(view==null)return;
                ((LMRecyclerAdapter)view.getRecyclerAdapter()).showLoadStatus(status);
            }
        });
    }
}
