/*
 * Collects free-text feedback, a complaint or a user-rights request, and hands it to
 * FeedbackPresenter. The caller picks the kind through start(), which stores the TYPE and REF
 * extras. setupViews reads them back, chooses the title and hint from TYPE, and creates the
 * presenter. The submit item checks length and login before calling presenter.submit with the
 * stored type, ref and text.
 */
package shanks.scgl.activities.social;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.activities.user.AccountActivity;
import shanks.scgl.factory.presenter.social.FeedbackPresenter;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.view.MultipleEditText;

public class FeedbackActivity extends BaseActivity  {

    @BindView(R.id.metContent)
    MultipleEditText metFeedback;

    public int type = 0;
    /**
     * setupViews replaces this with the REF extra, which is null when the caller passed null.
     */
    public String ref = "";

    public FeedbackPresenter presenter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            String content = metFeedback.getContent();
            // TextUtils.isEmpty also covers null, so length() is only reached on a real string.
            // Text of 9 characters or fewer is rejected with a hint toast.
            if (TextUtils.isEmpty(content) || content.length() < 10) {
                Application.showToast(R.string.prompt_feedback_hint);
            } else {
                if (!Account.getInstance().isLogin()) {
                    // A logged-out user is sent to sign in while this screen stays open with the
                    // text intact.
                    AccountActivity.start(this);
                } else {
                    presenter.submit(type, ref, content);
                    // The activity closes right after the submit call, without waiting for the
                    // presenter's outcome.
                    finish();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        Intent intent = getIntent();
        type = intent.getIntExtra("TYPE",0);
        ref = intent.getStringExtra("REF");
        // For example, TYPE 2 gives the complaint title with the layout's default hint. TYPE 3
        // swaps in both the user-rights title and hint. 0 or any other value shows the plain
        // feedback title.
        if (type == 1 || type == 2) setTitle(R.string.action_complain);
        else if (type == 3) {
            setTitle(R.string.user_rights);
            metFeedback.setHint(getString(R.string.prompt_user_rights_hint));
        }
        else setTitle(R.string.label_feedback);
        presenter = new FeedbackPresenter();
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    public static void start(int type, Context context, String ref) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("TYPE",type);
        intent.putExtra("REF",ref);
        context.startActivity(intent);
    }
}
