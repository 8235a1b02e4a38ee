/*
 * Shows one of three list screens chosen by the TYPE extra: 1 gives the contact list, 2 a poetry
 * list for FOLDER_NAME, and 3 a rule list for RULE_TYPE. parseIntent reads all three extras.
 * initContent puts the matching fragment into the layout container and passes it the extra it
 * needs as arguments. Callers must send the TYPE values 1 to 3; MainActivity sends 1 and startRule
 * sends 3.
 */
package shanks.scgl.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.frags.personal.ContactFragment;
import shanks.scgl.frags.poem.PoetryFragment;
import shanks.scgl.frags.rule.RuleWrapFragment;

public class RepositoryActivity extends BaseActivity {
    public int type;
    public String folderName;
    public RuleType ruleType;
    public final static int DEFAULT_ID = 0;

    @Override
    public final boolean parseIntent(Bundle bundle) {
        type = bundle.getInt("TYPE");
        folderName = bundle.getString("FOLDER_NAME");
        ruleType = (RuleType) bundle.getSerializable("RULE_TYPE");
        // A missing TYPE reads as 0 (DEFAULT_ID) and is refused. Nonzero values other than 1 to 3
        // pass but leave the container empty.
        return type != DEFAULT_ID;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_repository;
    }

    @Override
    public final void initContent() {
        super.initContent();
        if(type == DEFAULT_ID + 1) {
            ContactFragment fragment = new ContactFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, fragment)
                    .commit();
        } else if(type == DEFAULT_ID + 2) {
            PoetryFragment fragment = new PoetryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("FOLDER_NAME", folderName);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, fragment)
                    .commit();
        } else if(type == DEFAULT_ID + 3) {
            RuleWrapFragment fragment = new RuleWrapFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("RULE_TYPE", ruleType);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, fragment)
                    .commit();
        }
    }

    /**
     * Builds a TYPE 3 intent, so the screen opens on the rule list of the given rule type.
     */
    public static void startRule(FragmentActivity context, RuleType ruleType) {
        Intent intent = new Intent(context, RepositoryActivity.class);
        intent.putExtra("TYPE", DEFAULT_ID + 3);
        intent.putExtra("RULE_TYPE", ruleType);
        context.startActivity(intent);
    }
}
