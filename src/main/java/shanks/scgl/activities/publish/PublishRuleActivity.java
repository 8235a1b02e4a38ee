/*
 * Publishes a Rule together with an update log. The rule id is read from the bundle, the presenter
 * loads that rule locally, and onRuleLoaded stores it and shows its help text as rich content; a
 * null rule shows a prompt and closes the screen. The publish click sends the stored rule and the
 * log text to the presenter, and success closes the screen.
 */
package shanks.scgl.activities.publish;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.factory.data.helper.RichHelper;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;
import shanks.scgl.factory.model.db.scgl.Rule;

import shanks.scgl.factory.presenter.rule.PublishRuleContract;
import shanks.scgl.factory.presenter.rule.PublishRulePresenter;

public class PublishRuleActivity extends BaseActivity<PublishRuleContract.Presenter>
        implements PublishRuleContract.View {
    @BindView(R.id.edit_update_log)
    EditText editLog;
    @BindView(R.id.txt_rich)
    RichTextView txtRich;

    /**
     * Set only by onRuleLoaded; this is the object passed to the presenter on publish.
     */
    public Rule rule;
    public String ruleId;

    @Override
    public final void initWidget() {
        super.initWidget();
    }

    @Override
    public final PublishRuleContract.Presenter createPresenter() {
        return new PublishRulePresenter(this);
    }

    @Override
    public final void initData() {
        presenter.loadFromLocal(ruleId);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_publish_rule;
    }

    @Override
    public final boolean readArguments(Bundle args) {
        ruleId = args.getString("RULE_ID");
        // Always accepts the arguments, so a missing "RULE_ID" reaches loadFromLocal as null.
        return true;
    }

    @OnClick(R.id.btn_publish)
    public void onPublishClick() {
        String log = editLog.getText().toString();
        presenter.publish(rule, log);
    }

    @Override
    public final void onRuleLoaded(Rule rule) {
        hideLoading();
        if (rule == null) {
            Application.showToast(R.string.prompt_file_need_save);
            finish();
            return;
        }
        this.rule = rule;
        // The rule's help text is run through RichHelper.parse before being handed to the rich
        // text view.
        txtRich.setData(RichHelper.parse(rule.getHelp()));
    }

    @Override
    public final void onPublishSucceed() {
        hideLoading();
        Application.showToast(R.string.prompt_publish_succeed);
        finish();
    }
}
