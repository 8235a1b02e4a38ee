/*
 * Shows one of the user's comment lists, selected by type. MyComRepository is the data source, and
 * start launches a MyComDownloader for the same type. onDataLoaded diffs the adapter's current
 * items against each new list with DiffUtil and applies the result through refreshData. reply
 * rejects empty text with a toast; otherwise it sends a CommentCreateModel through CommentHelper
 * on a background thread and toasts success or failure.
 */
package shanks.scgl.factory.presenter.comment;

import androidx.recyclerview.widget.DiffUtil;
import android.text.TextUtils;

import java.util.List;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.comment.CommentDataSource;
import shanks.scgl.factory.data.comment.MyComRepository;
import shanks.scgl.factory.data.helper.CommentHelper;
import shanks.scgl.factory.model.api.weibo.CommentCreateModel;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class MyComPresenter extends BaseSourcePresenter<Comment, Comment,
        CommentDataSource, MyComContract.View> implements MyComContract.Presenter {

    private int type;

    public MyComPresenter(int type, MyComContract.View view) {
        super(new MyComRepository(type), view);
        // Kept so that start can build a downloader for the same list the repository reads.
        this.type = type;
    }

    @Override
    public void start() {
        super.start();
        // 加载数据从网络
        MyComDownloader downloader = new MyComDownloader(type);
        downloader.start(100);
    }

    @Override
    public void onDataLoaded(List<Comment> commentList) {
        // 无论怎么操作，数据变更最终都会通知到这里

        // 界面没有占位布局,直接刷新
        MyComContract.View view = getView();
        // If the view is detached, the new list is dropped without diffing.
        if(view == null) {
            return;
        }
        List<Comment> oldList = view.getRecyclerAdapter().getItems();
        // 差异数据计算
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback
                <>(oldList, commentList));

        refreshData(result, commentList);
    }

    @Override
    public void reply(final String willReply, final String commentId, final String reply) {
        // Null or empty reply text never reaches the network, since TextUtils.isEmpty treats both
        // as empty.
        if (TextUtils.isEmpty(reply)) {
            Application.showToast(R.string.data_comment_invalid_parameter);
            return;
        }

        // 请求的建立
        final CommentCreateModel model = new CommentCreateModel(willReply, commentId, reply);

        // 请求网络并刷新到界面
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // A null result from CommentHelper.comment counts as a failed reply; nothing in
                // this method refreshes the list.
                if(CommentHelper.comment(model) != null) {
                    Application.showToast(R.string.data_rsp_succeed_reply);
                }
                else {
                    Application.showToast(R.string.data_rsp_error_reply);
                }
            }
        });
    }
}
