/*
 * Shows a paged list of marks (rating, text, time, rule version, user name) supplied by
 * MyMarksPresenter. The IS_TO_ME argument is handed to the presenter and chooses between marks
 * received and marks given. onFirstInit starts the presenter once. After that, each time scrolling
 * stops at the bottom, presenter.load asks for more. onAdapterDataChanged switches the empty view
 * between the list and its empty state.
 */
package shanks.scgl.frags.rule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.willy.ratingbar.BaseRatingBar;

import shanks.scgl.R;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.recycler.LMRecyclerAdapter;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.MarkCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.presenter.LoadMoreContract;
import shanks.scgl.factory.presenter.rule.MyMarksPresenter;
import shanks.scgl.utils.DateTimeUtil;

/**
 * Marks given to my rules (IS_TO_ME true) or given by me (false), paged back in time.
 */
public class MyMarksFragment extends BaseFragment<LoadMoreContract.Presenter>
        implements LoadMoreContract.View<LoadMoreContract.Presenter, MarkCard> {
    private boolean isToMe;
    private EmptyView emptyView;
    private RecyclerAdapter<MarkCard> adapter;

    @Override
    protected void initArgs(Bundle bundle) {
        // A missing key reads as false, so without the argument the list shows the marks given by
        // the user.
        isToMe = bundle.getBoolean("IS_TO_ME");
    }

    @Override
    protected LoadMoreContract.Presenter createPresenter() {
        return new MyMarksPresenter(this, isToMe);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_recycler;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        emptyView = root.findViewById(R.id.view_empty);
        RecyclerView recyclerView = root.findViewById(R.id.view_recycler);
        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        recyclerView.setAdapter(adapter = new LMRecyclerAdapter<MarkCard>() {
            @Override
            protected int getItemLayout(MarkCard data) {
                return R.layout.cell_mark_list;
            }

            @Override
            protected AdapterViewHolder<MarkCard> onCreateItemView(View view, int viewType) {
                return new AdapterViewHolder<MarkCard>(view) {
                    @Override
                    protected void onBind(MarkCard mark) {
                        ((BaseRatingBar) itemView.findViewById(R.id.rating_bar)).setRating(mark.getMark());
                        ((TextView) itemView.findViewById(R.id.txt_content)).setText(mark.getContent());
                        ((TextView) itemView.findViewById(R.id.txt_time)).setText(
                                DateTimeUtil.getTime(getContext(), mark.getCreateAt()));
                        ((TextView) itemView.findViewById(R.id.txt_version)).setText(String.format(
                                getString(R.string.label_rule_mark_version_format), mark.getVersion()));
                        // The name comes only from the local user store; when the user is not
                        // found there, the row shows an empty name instead of passing null to
                        // setText.
                        User user = UserHelper.findFromLocal(mark.getUid());
                        ((TextView) itemView.findViewById(R.id.txt_user_name)).setText(
                                user != null ? user.getName() : "");
                    }
                };
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                // More is requested only when scrolling has stopped and the list cannot move
                // further down (direction 1), that is, when the last row is in view. Every fling
                // that ends at the bottom calls load again, so repeated calls reach the presenter.
                if (state == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1))
                    presenter.load();
            }
        });
        // The empty view hides or shows the recycler view and also serves as the base class's
        // placeHolderView.
        emptyView.dataViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    @Override
    protected void onFirstInit() {
        presenter.start();
    }

    @Override
    public RecyclerAdapter<MarkCard> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void onAdapterDataChanged() {
        // The list counts as non-empty as soon as the adapter's item list holds one mark.
        emptyView.showOkOrEmpty(adapter.getItems().size() > 0);
    }
}
