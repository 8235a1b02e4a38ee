/*
 * Shows a list of posts filtered by type, with an empty-state placeholder. readArguments stores
 * the "TYPE" argument, and createPresenter passes it to a PiazzaPresenter, so the arguments must
 * be read before the presenter is made. The first load starts the presenter, which fills the
 * adapter returned by getRecyclerAdapter. onAdapterDataChanged then switches between list and
 * empty view and jumps to the top when a different post leads the list. Scrolling to the bottom
 * asks the presenter for more.
 */
package shanks.scgl.frags.social;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import shanks.scgl.factory.presenter.weibo.PiazzaContract;
import shanks.scgl.factory.presenter.weibo.PiazzaPresenter;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.BaseContract;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.db.scgl.Weibo;

public class PiazzaFragment
        extends BaseFragment<PiazzaContract.Presenter>
        implements PiazzaContract.View {

    @BindView(R.id.view_empty)
    EmptyView emptyView;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    /**
     * The position of the leading post, which is compared across data changes.
     */
    public static final int FIRST_INDEX = 0;
    public WeiboAdapter adapter;
    /**
     * Compared by reference, not by content.
     */
    public Weibo lastTopWeibo;
    public int weiboType;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_piazza;
    }

    @Override
    public final void readArguments(Bundle args) {
        // Bundle.getInt returns 0 when "TYPE" is absent, so that becomes the type.
        weiboType = args.getInt("TYPE");
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);

        recyclerView.setLayoutManager(new FitLinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter = new WeiboAdapter(null));
        recyclerView.addOnScrollListener(recyclerViewListener);

        // The empty view treats the recycler as its content, showing it or hiding it in turn.
        emptyView.contentViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    @Override
    public final void onFirstLoad() {
        ((PiazzaContract.Presenter) presenter).start();
    }

    @Override
    public final PiazzaContract.Presenter createPresenter() {
        return new PiazzaPresenter(weiboType, this);
    }

    @Override
    public final RecyclerAdapter<Weibo> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public final void onAdapterDataChanged() {
        // Passes true when the adapter has items and false when it is empty, which switches to the
        // empty state.
        placeHolderView.triggerOkOrEmpty(adapter.items.size() > 0);

        List<Weibo> list = adapter.items;
        if (list.size() > 0) {
            Weibo weibo = list.get(FIRST_INDEX);
            // Appending a page leaves the same object at index 0, so the list does not jump. A
            // refresh that puts another object there scrolls back to the top, even if the new
            // object holds equal data.
            if (weibo != lastTopWeibo) {
                lastTopWeibo = weibo;
                recyclerView.scrollToPosition(0);
            }
        }
    }

    // Loads more once the list has stopped scrolling at its bottom
    private RecyclerView.OnScrollListener recyclerViewListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // A list too short to scroll also reports it cannot scroll down, so any
                    // gesture that ends idle on such a list calls load.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && !recyclerView.canScrollVertically(1)) {
                        ((PiazzaContract.Presenter) presenter).load();
                    }
                }
            };
}
