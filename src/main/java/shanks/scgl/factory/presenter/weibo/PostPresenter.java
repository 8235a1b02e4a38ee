/*
 * Lists one user's posts from a PostRepository. On start it also launches a WeiboDownloader with
 * KEY_POST for that user to fetch posts from the network. Each list from the data source is diffed
 * against the adapter's items and applied through refreshData.
 */
package shanks.scgl.factory.presenter.weibo;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.weibo.PostRepository;
import shanks.scgl.factory.data.weibo.WeiboDataSource;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class PostPresenter extends BaseSourcePresenter<Weibo, Weibo, WeiboDataSource, PostContract.View>
    implements PostContract.Presenter, DataSource.SucceedCallback<List<Weibo>>{
    private String userId;

    public PostPresenter(String userId, PostContract.View view) {
        super(new PostRepository(userId), view);
        this.userId=userId;
    }

    @Override
    public void start() {
        // false selects descending order, so the downloader reads each page's bounds newest first.
        super.start();
        //从网络再次检索一次作品信息
        new WeiboDownloader(userId, WeiboDownloader.KEY_POST, false).start(100);
    }

    @Override
    public void onDataLoaded(List<Weibo> weivos) {
        final PostContract.View  view=getView();
        if(view==null)return;
        List<Weibo> old=view.getRecyclerAdapter().getItems();
        DiffUtil.DiffResult diffResult= DiffUtil.calculateDiff(new DiffUiDataCallback(old,weivos));
        refreshData(diffResult,weivos);
    }
}
