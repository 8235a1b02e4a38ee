/*
 * Acts as a single-fragment container screen. parseArguments reads a bound key id and a view type
 * from the launch extras, and initWidget uses them to pick one fragment, hand it the key id as an
 * argument and place it in the container layout. initWidget depends on those fields, so the extras
 * must be parsed first. The start helper always requests view type 1.
 */
package shanks.scgl.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.frags.personal.CircleFragment;
import shanks.scgl.frags.personal.FansFragment;
import shanks.scgl.frags.personal.PersonalFragment;

public class PersonalActivity extends BaseActivity {

    public static final int DEFAULT_VIEW_TYPE = 0;

    public int viewType;

    public String boundKeyId;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_lay_container;
    }

    @Override
    public final void initWidget() {
        super.initWidget();

        Fragment fragment;

        // View types 1, 2 and 3 map to the personal, fans and circle fragments. Any other value
        // returns early and leaves the container empty, including 0, which is what a missing
        // VIEW_TYPE extra reads as.
        switch (viewType) {
            case 1:
                fragment = new PersonalFragment();
                break;
            case 2:
                fragment = new FansFragment();
                break;
            case 3:
                fragment = new CircleFragment();
                break;
            default:
                return;
        }

        Bundle arguments = new Bundle();
        // Uses the same key the extras use, so the fragment receives the id under the name the
        // activity read it from.
        arguments.putString("BOUND_KEY_ID", boundKeyId);
        fragment.setArguments(arguments);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in lay_container, so at most one of these
        // fragments is shown. No tag is given.
        transaction.replace(R.id.lay_container, fragment, null);
        transaction.commit();
    }

    @Override
    public final boolean parseArguments(Bundle bundle) {
        boundKeyId = bundle.getString("BOUND_KEY_ID");
        viewType = bundle.getInt("VIEW_TYPE");

        // Only the key id is validated: a null or empty id returns false, while any viewType is
        // accepted.
        return !TextUtils.isEmpty(boundKeyId);
    }

    public static void start(Context context, String vKeyId) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("BOUND_KEY_ID", vKeyId);
        // Fixed to 1, so this helper always opens PersonalFragment.
        intent.putExtra("VIEW_TYPE", 1);
        context.startActivity(intent);
    }
}
