/*
 * Shows the about screen, whose layout has three tappable rows: help opens PiazzaActivity, user
 * rights opens FeedbackActivity for the signed-in account, and privacy opens an in-app web view of
 * the privacy page. AboutActivity_ViewBinding attaches the click handlers through one listener
 * class per row.
 */
package shanks.scgl.activities;

import butterknife.OnClick;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.activities.social.FeedbackActivity;
import shanks.scgl.activities.social.PiazzaActivity;
import shanks.scgl.common.activity.OnlineWebViewActivity;
import shanks.scgl.factory.persistence.Account;

public class AboutActivity extends BaseActivity {
    /**
     * Always 0, fixed once when the class loads.
     */
    public final static int DEFAULT_FLAG;

    static {
        int val = 0;

        DEFAULT_FLAG = val;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public final void onInitView() {
        super.onInitView();
    }

    @OnClick(R.id.lay_help)
    public void onHelpClick() {
        PiazzaActivity.start(AboutActivity.this, 9);
    }

    @OnClick(R.id.lay_user_rights)
    public void onUserRightsClick() {
        FeedbackActivity.start(3,AboutActivity.this, Account.getInstance().userId);
    }

    @OnClick(R.id.lay_privacy)
    public void onPrivacyClick() {
        OnlineWebViewActivity.start(this, getString(R.string.privacy), "https://www.app.example/privacy3.html");
    }
}
