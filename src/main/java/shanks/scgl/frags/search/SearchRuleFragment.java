/*
 * Rule search results. SearchRulePresenter returns a list through onSearchDone, which swaps it
 * into the adapter and refreshes the empty state. Each row shows the rule's name, and a tap opens
 * the rule through CodexActivity.
 */
package shanks.scgl.frags.search;

import java.util.List;

import shanks.scgl.activities.detail.CodexActivity;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.presenter.search.SearchContract;
import shanks.scgl.factory.presenter.search.SearchRulePresenter;

/**
 * Rules found by name (SearchActivity type 3); a tap opens the rule.
 */
public class SearchRuleFragment extends SearchListFragment<RuleCard> implements SearchContract.RuleView {

    @Override
    protected SearchContract.Presenter createPresenter() {
        return new SearchRulePresenter(this);
    }

    @Override
    public void onSearchDone(List<RuleCard> ruleCards) {
        // replace, not append, so each search shows only its own results.
        adapter.replace(ruleCards);
        showResult();
    }

    @Override
    protected String getText(RuleCard data) {
        return data.getName();
    }

    @Override
    protected void open(RuleCard data) {
        CodexActivity.launchByRule(getContext(), data);
    }
}
