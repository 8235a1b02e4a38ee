/*
 * Shows the comments of one weibo. CommentRepository is the data source, and start launches a
 * CommentDownloader whose batches go to the comment center. onDataLoaded, the override that
 * receives Comment lists, diffs the adapter's current items against the new list with DiffUtil and
 * applies the result through refreshData. delete calls CommentHelper on a background thread and
 * then reports the outcome as a toast on the UI thread.
 */
package shanks.scgl.factory.presenter.comment;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.comment.CommentDataSource;
import shanks.scgl.factory.data.comment.CommentRepository;
import shanks.scgl.factory.data.helper.CommentHelper;
import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class CommentPresenter extends BaseSourcePresenter<Comment, Comment,
        CommentDataSource, CommentContract.View> implements CommentContract.Presenter {

    private String weiboId;

    public CommentPresenter(String weiboId, CommentContract.View view) {
        super(new CommentRepository(weiboId), view);
        this.weiboId = weiboId;
    }

    @Override
    public void start() {
        super.start();
        // 加载数据从网络
        CommentDownloader downloader = new CommentDownloader(weiboId);
        downloader.start(200);
    }

    @Override
    public void onDataLoaded(List<Comment> commentList) {
        // 无论怎么操作，数据变更最终都会通知到这里

        // 界面没有占位布局,直接刷新
        CommentContract.View view = getView();
        // If the view is detached, the new list is dropped rather than diffed.
        if(view == null) {
            return;
        }
        // The adapter's items are the old side of the diff, so they must be the list last shown.
        List<Comment> oldList = view.getRecyclerAdapter().getItems();
        // 差异数据计算
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback
                <>(oldList, commentList));

        refreshData(result, commentList);
    }

    @Override
    public void delete(final String cid) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                CommentCard card = CommentHelper.delete(cid);
                // A null card from the helper is reported as a failed delete.
                onDelete(card);
            }
        });
    }

    private void onDelete(final CommentCard card) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                CommentContract.View view = getView();
                // With no view attached, no toast is shown at all.
                if(view == null) {
                    return;
                }

                if(card == null) {
                    Application.showToast(R.string.prompt_delete_failed);
                }
                else {
                    Application.showToast(R.string.prompt_delete_succeed);
                }
            }
        });
    }
}
