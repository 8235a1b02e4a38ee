/*
 * Post search results. Unlike the user and rule searches, the presenter reaches the adapter
 * through getRecyclerAdapter itself. Its callbacks, onAdapterDataChanged and onSearchDone, only
 * refresh the empty state. The SELF argument, read in initArgs, is handed to the presenter when it
 * is created. A tap opens the post in WeiboActivity.
 */
package shanks.scgl.frags.search;

import android.os.Bundle;

import shanks.scgl.activities.detail.WeiboActivity;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.search.SearchContract;
import shanks.scgl.factory.presenter.search.SearchWeiboPresenter;

/**
 * Posts found by keyword (SearchActivity type 4, or 5 with SELF for one's own); the same key again
 * asks for the next, older page. A tap opens the post.
 */
public class SearchWeiboFragment extends SearchListFragment<Weibo> implements SearchContract.WeiboView {
    public boolean self;

    @Override
    protected void initArgs(Bundle bundle) {
        // A missing bundle or key leaves self false.
        self = bundle != null && bundle.getBoolean("SELF");
    }

    @Override
    protected SearchContract.Presenter createPresenter() {
        return new SearchWeiboPresenter(this, self);
    }

    @Override
    public RecyclerAdapter<Weibo> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void onAdapterDataChanged() {
        showResult();
    }

    @Override
    public void onSearchDone(int size) {
        // The reported size is not used; the empty state comes from the adapter's own count.
        showResult();
    }

    @Override
    protected String getText(Weibo data) {
        return data.getText();
    }

    @Override
    protected void open(Weibo data) {
        // The third argument is true when the post's owner id equals the signed-in user's id, as
        // returned by Account.getUserId.
        WeiboActivity.launch(getContext(), data.getId(),
                data.getOwner().getId().equals(Account.getUserId()), data.getType());
    }
}
