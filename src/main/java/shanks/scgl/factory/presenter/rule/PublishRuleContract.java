/*
 * Declares the contract for publishing a rule with text content and for loading a locally stored
 * rule into the editor.
 */
package shanks.scgl.factory.presenter.rule;

import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.presenter.BaseContract;

public interface PublishRuleContract {
    interface Presenter extends BaseContract.Presenter {
        void publish(Rule rule, String content);

        void loadFromLocal(String ruleId);
    }

    interface View extends BaseContract.View<Presenter> {
        void onPublishSucceed();

        void onRuleLoaded(Rule rule);
    }
}
