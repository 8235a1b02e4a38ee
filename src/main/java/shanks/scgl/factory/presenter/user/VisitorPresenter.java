/*
 * Shows who visited a user, or whom the user visited, from a VisitorRepository. On start it also
 * launches a VisitorDownloader for the same user and direction to fetch fresh pages from the
 * network. Each new list from the data source is diffed against the adapter's items and applied
 * through refreshData.
 */
package shanks.scgl.factory.presenter.user;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.user.VisitorDataSource;
import shanks.scgl.factory.data.user.VisitorRepository;
import shanks.scgl.factory.model.db.scgl.Visitor;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class VisitorPresenter extends BaseSourcePresenter<Visitor, Visitor, VisitorDataSource, VisitorContract.View>
    implements VisitorContract.Presenter, DataSource.SucceedCallback<List<Visitor>> {
    private String userId;  //当前查询用户id
    private boolean isVisited; //true-访问该用户的访客; false-我访问过的


    public VisitorPresenter(String userId, boolean isVisited, VisitorContract.View view) {
        super(new VisitorRepository(userId,isVisited), view);
        this.userId=userId;
        this.isVisited=isVisited;
    }

    @Override
    public void start() {
        // The base start runs first, then the network download begins.
        super.start();
        //从网络再次检索一次浏览信息
        new VisitorDownloader(userId,isVisited).start(100);
    }

    @Override
    public void onDataLoaded(List<Visitor> visitors) {
        final VisitorContract.View view=getView();
        if(view==null)return;
        List<Visitor> old=view.getRecyclerAdapter().getItems();
        // DiffUtil compares the adapter's current items with the new list so only changed rows are
        // redrawn.
        DiffUtil.DiffResult diffResult=DiffUtil.calculateDiff(new DiffUiDataCallback(old,visitors));
        refreshData(diffResult,visitors);
    }
}
