package shanks.scgl.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.o_2;
import androidx.fragment.app.v;

import shanks.scgl.common.app.BaseActivity;

import script.PoemType;

import shanks.scgl.R;
import shanks.scgl.frags.personal.ContactFragment;
import shanks.scgl.frags.poem.PoetryFragment;
import shanks.scgl.frags.rule.RuleWrapFragment;

/**
 * A container holding one fragment chosen by TYPE. 1 shows contacts, 2 shows poetry for
 * FOLDER_NAME, and 3 shows rules of RULE_TYPE.
 */
public class RepositoryActivity extends BaseActivity {
    public int type;
    public String folderName;
    public PoemType ruleType;
    public final static int DEFAULT_ID = 0;

    @Override
    public final boolean parseIntent(Bundle bundle) {
        type = bundle.getInt("TYPE");
        folderName = bundle.getString("FOLDER_NAME");
        // RULE_TYPE may be absent, which leaves ruleType null. Only type 3 passes it on.
        ruleType = (PoemType) bundle.getSerializable("RULE_TYPE");
        // A missing TYPE reads as 0, which equals DEFAULT_ID, so the start is rejected.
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
            v fm = getSupportFragmentManager();
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
            ft.h(R.id.lay_container, fragment, null, 1);
            ft.d();
        } else if(type == DEFAULT_ID + 2) {
            PoetryFragment fragment = new PoetryFragment();
            Bundle bundle = new Bundle();
            // folderName is null when the starter gave no FOLDER_NAME, and it is passed on as
            // null.
            bundle.putString("FOLDER_NAME", folderName);
            fragment.K0(bundle);
            v fm = getSupportFragmentManager();
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
            ft.h(R.id.lay_container, fragment, null, 1);
            ft.d();
        } else if(type == DEFAULT_ID + 3) {
            RuleWrapFragment fragment = new RuleWrapFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("RULE_TYPE", ruleType);
            fragment.K0(bundle);
            v fm = getSupportFragmentManager();
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
            ft.h(R.id.lay_container, fragment, null, 1);
            ft.d();
        }
    }

    /**
     * Starts type 3, the rule list for ruleType.
     */
    public static void startRule(o_2 context, PoemType ruleType) {
        Intent intent = new Intent(context, RepositoryActivity.class);
        intent.putExtra("TYPE", DEFAULT_ID + 3);
        intent.putExtra("RULE_TYPE", ruleType);
        context.startActivity(intent);
    }
}
