/*
 * Lists rule cards that match one name, using the load-more presenter base. start() fetches the
 * matching rules on a background thread, calls UserHelper.searchLocalFirst for each rule's author
 * uid, and passes the list to refreshData.
 */
package shanks.scgl.factory.presenter.rule;

import java.util.List;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.presenter.LoadMoreContract;
import shanks.scgl.factory.presenter.LoadMorePresenter;

public class RSRulesByNamePresenter extends LoadMorePresenter<RuleCard> {

    private String name;

    public RSRulesByNamePresenter(String name, LoadMoreContract.View view) {
        super(view);
        this.name = name;
    }

    /**
     * The base start() runs first, then the fetch is queued on a background thread, so the list
     * fills in only after the server answers.
     */
    @Override
    public void start() {
        super.start();

        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<RuleCard> ruleCards = RuleHelper.getRulesFromServer(name);
                for (RuleCard ruleCard : ruleCards)
                    UserHelper.searchLocalFirst(ruleCard.getUid());
                // reload
                refreshData(ruleCards);
            }
        });
    }

    @Override
    public List<RuleCard> loadDataAsync() {
        return null;
    }

    @Override
    public void updateIndex(List<RuleCard> cards) {

    }
}
