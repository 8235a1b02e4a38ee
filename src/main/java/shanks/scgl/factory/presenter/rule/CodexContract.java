/*
 * Declares the contract for a rule detail screen whose list shows marks. The presenter also
 * submits marks, downloads the rule, changes its status and reloads it, and the view is told the
 * loaded rule and the download outcome.
 */
package shanks.scgl.factory.presenter.rule;

import shanks.scgl.factory.model.card.MarkCard;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.presenter.BaseContract;

public interface CodexContract {
    interface Presenter extends BaseContract.Presenter {
        void mark(RuleCard card, String comment, float grade);

        void download(RuleCard card);

        void loadMarks(String ruleId);

        void loadRule(String ruleId);

        void updateStatus(String ruleId, int status);
    }

    interface View extends BaseContract.RecyclerView<Presenter, MarkCard> {
        void onRuleLoaded(RuleCard card);

        void onDownloaded(boolean success);
    }
}
