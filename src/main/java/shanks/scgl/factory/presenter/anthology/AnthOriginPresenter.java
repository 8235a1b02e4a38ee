/*
 * Shows the posts that belong to one anthology and moves a post to another. start calls the base
 * start and also starts a WeiboDownloader keyed by the anthology id. Each list given to
 * onDataLoaded is diffed against the adapter's items. move calls AnthHelper on a worker thread and
 * removes the row on the UI thread when the move succeeds.
 */
package shanks.scgl.factory.presenter.anthology;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.anthology.AnthOriginRepository;
import shanks.scgl.factory.data.helper.AnthHelper;
import shanks.scgl.factory.data.weibo.WeiboDataSource;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.presenter.weibo.WeiboDownloader;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class AnthOriginPresenter extends BaseSourcePresenter<Weibo, Weibo, WeiboDataSource, AnthOriginContract.View> implements AnthOriginContract.Presenter, DataSource.SucceedCallback<List<Weibo>> {

    private String anthId;

    public AnthOriginPresenter(String anthId, AnthOriginContract.View view) {
        super(new AnthOriginRepository(anthId), view);
        this.anthId = anthId;
    }

    @Override
    public void start() {
        super.start();
        new WeiboDownloader(anthId, "KEY_ANTH_POST", true)
                .start(100);
    }

    @Override
    public void onDataLoaded(List<Weibo> weibos) {
        AnthOriginContract.View view = getView();
        if(view == null) {
            return;
        }
        List<Weibo> old = view.getRecyclerAdapter().getItems();
        // The diff compares the adapter's current rows with the new list, and refreshData is given
        // both the diff and the list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<Weibo>(old, weibos));
        refreshData(result, weibos);
    }

    @Override
    public void move(final Anthology anthology, final Weibo weibo, final RecyclerAdapter.AdapterViewHolder holder) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // A null card from AnthHelper means the move failed; only a toast is shown and the
                // row stays.
                WeiboCard operator = AnthHelper.moveWeibo(weibo.getId(), anthology.getId());
                if(operator != null) {
                    AnthOriginPresenter.this.onMoveSucceed(weibo, holder);
                }
                else {
                    Application.showToast(R.string.data_operator_error);
                }
            }
        });
    }

    private void onMoveSucceed(Weibo weibo, final RecyclerAdapter.AdapterViewHolder holder) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                AnthOriginContract.View view = AnthOriginPresenter.this.getView();
                // The holder's row is removed only while a view is attached, since the UI task may
                // run after the screen is gone.
                if(view != null) {
                    holder.deleteData();
                }
            }
        });
    }
}
