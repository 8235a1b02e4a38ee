/*
 * User search results. SearchUserPresenter returns a list through onSearchDone, which swaps it
 * into the adapter and refreshes the empty state. Each row shows the user's name, and a tap opens
 * PersonalActivity for that user's id.
 */
package shanks.scgl.frags.search;

import java.util.List;

import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.presenter.search.SearchContract;
import shanks.scgl.factory.presenter.search.SearchUserPresenter;

/**
 * Users found by name (SearchActivity type 1); a tap opens the user's page.
 */
public class SearchUserFragment extends SearchListFragment<UserCard> implements SearchContract.UserView {

    @Override
    protected SearchContract.Presenter createPresenter() {
        return new SearchUserPresenter(this);
    }

    @Override
    public void onSearchDone(List<UserCard> userCards) {
        // replace, not append, so an earlier query's users never remain in the list.
        adapter.replace(userCards);
        showResult();
    }

    @Override
    protected String getText(UserCard data) {
        return data.getName();
    }

    @Override
    protected void open(UserCard data) {
        PersonalActivity.start(getContext(), data.getId());
    }
}
