package shanks.scgl.activities;

import shanks.scgl.R;
import shanks.scgl.common.app.BaseActivity;
import shanks.scgl.frags.pref.PrefsFragment;

/**
 * Settings: hosts PrefsFragment, which brings its own toolbar and back button.
 */
public class PrefsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lay_container;
    }

    @Override
    protected void initContent() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_container, new PrefsFragment())
                .commit();
    }
}
