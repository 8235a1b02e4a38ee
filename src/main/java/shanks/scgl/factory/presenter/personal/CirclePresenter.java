/*
 * Shows the current account's Weibo feed and lets the user replace the profile banner. start runs
 * the base start and then launches a WeiboDownloader for the account id. Loaded lists arrive in
 * onDataLoaded, which diffs them against the adapter's current items and passes the result to
 * refreshData. setBanner uploads the image and updates the profile on a background thread, and
 * onBannerUpdated then switches to the UI thread before it touches the view.
 */
package shanks.scgl.factory.presenter.personal;

import androidx.recyclerview.widget.DiffUtil;
import android.text.TextUtils;

import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.data.weibo.CircleRepository;
import shanks.scgl.factory.data.weibo.WeiboDataSource;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.net.OssHelper;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.presenter.weibo.WeiboDownloader;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class CirclePresenter extends BaseSourcePresenter<Weibo, Weibo, WeiboDataSource, CircleContract.View>
        implements CircleContract.Presenter, DataSource.SucceedCallback<List<Weibo>> {

    public CirclePresenter(CircleContract.View view) {
        super(new CircleRepository(), view);
    }

    @Override
    public void start() {
        super.start();
        // A new downloader is created on every start call, keyed by the account's own id and
        // KEY_CIRCLE.
        new WeiboDownloader(Account.getUserId(), "KEY_CIRCLE", false)
                .start(100);
    }

    @Override
    public void onDataLoaded(List<Weibo> weibos) {
        final CircleContract.View view = getView();
        // The view may already be detached when data arrives, so the list is dropped instead of
        // being diffed against an adapter that is gone.
        if (view == null) {
            return;
        }

        // Diffing the items the adapter shows now against the new list lets refreshData apply only
        // the rows that changed instead of rebuilding the whole list.
        List<Weibo> oldList = view.getRecyclerAdapter().getItems();
        DiffUiDataCallback<Weibo> callback = new DiffUiDataCallback<>(oldList, weibos);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        refreshData(result, weibos);
    }

    /**
     * 上传背景图
     * 1.获取网络地址
     * 2.传递到服务器更新用户信息
     * 3.更新用户信息
     *
     * @param path 本地图片路径
     */
    @Override
    public void setBanner(final String path) {
        // A null or empty path ends the call at once: no background task runs and the view gets no
        // callback.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // The upload returns a url directly, so it runs off the UI thread; a null or empty
                // url is treated as a failed upload.
                String url = OssHelper.uploadImage(path);


                if (TextUtils.isEmpty(url)) {
                    // On upload failure only a toast is shown, and the view is never told.
                    Application.showToast(R.string.data_upload_error);
                } else {
                    UserCard card = UserHelper.updateBanner(url);

                    // A null card from the profile update is ignored with no toast, so the view
                    // keeps its old banner.
                    if (card != null) {
                        onBannerUpdated(card);
                    }
                }
            }
        });
    }

    /**
     * This is reached from the background task, so the view call is posted to the UI thread and
     * getView is read again there, because the view may have detached in between.
     */
    private void onBannerUpdated(final UserCard card) {
        // 切换到UI线程通知界面
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                CircleContract.View view = getView();
                if (view == null) {
                    return;
                }
                view.onBannerUpdated(card);
            }
        });
    }
}
