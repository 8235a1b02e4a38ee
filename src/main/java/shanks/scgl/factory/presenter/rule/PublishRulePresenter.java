/*
 * Publishes a rule and loads a locally stored rule for editing. publish checks the input and hands
 * a RuleCreateModel to RuleHelper.publish with this presenter as the callback. On success
 * onDataLoaded uploads the rule's file in the background and then tells the view on the UI thread;
 * on failure onDataNotAvailable shows the error. Rules loaded from local storage are also posted
 * to the view on the UI thread.
 */
package shanks.scgl.factory.presenter.rule;

import android.text.TextUtils;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.api.rule.RuleCreateModel;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.presenter.BasePresenter;

public class PublishRulePresenter extends BasePresenter<PublishRuleContract.View>
        implements PublishRuleContract.Presenter, DataSource.Callback<RuleCard> {

    public PublishRulePresenter(PublishRuleContract.View view) {
        super(view);
    }

    /**
     * Runs after the server accepts the rule. An empty upload URL counts as failure and only shows
     * a toast; a non-empty one posts onPublishSucceed, rechecking that the view is still attached.
     */
    @Override
    public void onDataLoaded(final RuleCard ruleCard) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // 发布文件到服务器
                String url = RuleHelper.uploadFile(ruleCard.getId());

                if (TextUtils.isEmpty(url)) {
                    Application.showToast(R.string.data_upload_error);
                } else {
                    Run.onUiAsync(new Action() {
                        @Override
                        public void call() {
                            final PublishRuleContract.View view = getView();
                            if (view == null)
                                return;
                            view.onPublishSucceed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Captures the view before posting, so the error goes to the view that was attached when the
     * failure arrived.
     */
    @Override
    public void onDataNotAvailable(final int strRes) {
        final PublishRuleContract.View view = getView();
        if (view == null)
            return;

        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                view.showError(strRes);
            }
        });
    }

    /**
     * Content shorter than 10 characters is rejected; for example, "abc" has length 3 and shows
     * the insufficient-words error. A null rule is rejected next, and only then is the request
     * sent.
     */
    @Override
    public void publish(Rule rule, String content) {
        start();

        PublishRuleContract.View view = getView();
        if (TextUtils.isEmpty(content) || content.length() < 10) {
            view.showError(R.string.data_log_no_sufficient_word);
            return;
        }

        if (rule == null) {
            view.showError(R.string.data_publish_error);
            return;
        }

        RuleCreateModel model = new RuleCreateModel(rule, content);

        RuleHelper.publish(model, this);
    }

    /**
     * An empty id skips the lookup and delivers null to the view. Otherwise the local lookup runs
     * on the calling thread, and its result is posted to the UI thread.
     */
    @Override
    public void loadFromLocal(final String ruleId) {
        start();
        if (TextUtils.isEmpty(ruleId)) {
            onRuleLoaded(null);
            return;
        }
        Rule rule = RuleHelper.findFromLocal(ruleId);
        onRuleLoaded(rule);
    }

    private void onRuleLoaded(final Rule rule) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                PublishRuleContract.View view = getView();
                if (view != null)
                    view.onRuleLoaded(rule);
            }
        });
    }
}
