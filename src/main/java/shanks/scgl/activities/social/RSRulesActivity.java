/*
 * Shows one rule set: the RULE_NAME extra becomes both the screen title and the argument of the
 * RSRulesFragment placed in lay_container.
 */
package shanks.scgl.activities.social;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.frags.rule.RSRulesFragment;

public class RSRulesActivity extends BaseActivity {
    public static final int defaultType = 0;
    public String ruleName;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_container_with_title;
    }

    @Override
    public final void initContent() {
        super.initContent();
        setTitle(this.ruleName);
        Fragment fragment = new RSRulesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("RULE_NAME", this.ruleName);
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace swaps out whatever lay_container holds, leaving only this fragment there.
        transaction.replace(R.id.lay_container, fragment, null);
        transaction.commit();
    }

    @Override
    public final boolean parseIntent(Bundle bundle) {
        String string = bundle.getString("RULE_NAME");
        this.ruleName = string;
        // TextUtils.isEmpty is true for both null and "", so a missing or empty extra makes
        // parseIntent return false.
        return !TextUtils.isEmpty(string);
    }
}
