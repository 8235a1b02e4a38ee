/*
 * Hosts one PiazzaFragment whose content and toolbar are chosen by an integer type taken from the
 * TYPE extra. initContent passes the type to the fragment and sets a title for it. The options
 * menu offers add and search, and the add action opens a writing screen matched to the type. Types
 * 4, 5 and 7, and any value not listed, get no title of their own and an add action that opens
 * nothing.
 */
package shanks.scgl.activities.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.core.common.RuleType;

import shanks.scgl.R;
import shanks.scgl.activities.SearchActivity;
import shanks.scgl.activities.publish.WriteEssayActivity;
import shanks.scgl.activities.publish.WritingActivity;
import shanks.scgl.activity.scgl.PoemInfoActivity;
import shanks.scgl.frags.social.PiazzaFragment;

public class PiazzaActivity extends BaseActivity {
    /**
     * Read from the TYPE extra; it is 0 when the bundle exists but the extra is absent.
     */
    public int type;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_piazza;
    }

    @Override
    public final void initContent() {
        super.initContent();
        Fragment fragment = new PiazzaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", this.type);
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace swaps out whatever sits in lay_container, so only this PiazzaFragment is shown
        // there.
        transaction.replace(R.id.lay_container, fragment, null);
        transaction.commit();
        // Example: type 6 titles the screen label_feedback, while type 4 leaves the title
        // unchanged.
        switch (this.type) {
            case 0:
                setTitle(R.string.label_standard_1);
                return;
            case 1:
                setTitle(R.string.label_standard_2);
                return;
            case 2:
                setTitle(R.string.label_flower_1);
                return;
            case 3:
                setTitle(R.string.label_standard_4);
                return;
            case 4:
            case 5:
            case 7:
            default:
                return;
            case 6:
                setTitle(R.string.label_feedback);
                return;
            case 8:
                setTitle(R.string.label_flower_2);
                return;
            case 9:
                setTitle(R.string.label_help);
                return;
            case 10:
                setTitle(R.string.label_standard_3);
                return;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_standard, menu);
        // Type 9 (titled label_help) drops the add item, while search stays.
        if (this.type == 9) {
            menu.removeItem(R.id.action_add);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_add) {
            // Each type opens its own editor: types 0, 1 and 10 open PoemInfoActivity with a
            // RuleType and a number, types 2, 3 and 6 open WriteEssayActivity, and type 8 opens
            // WritingActivity. Every call except the PoemInfoActivity ones passes "0" as its last
            // argument.
            switch (this.type) {
                case 0:
                    PoemInfoActivity.start(this, RuleType.TS, 1);
                    break;
                case 1:
                    PoemInfoActivity.start(this, RuleType.SC, 2);
                    break;
                case 2:
                    WriteEssayActivity.launch(2, this, "0");
                    break;
                case 3:
                    WriteEssayActivity.launch(3, this, "0");
                    break;
                case 4:
                case 5:
                case 7:
                default:
                    // Unlisted types still consume the click but open nothing.
                    return true;
                case 6:
                    WriteEssayActivity.launch(6, this, "0");
                    break;
                case 8:
                    WritingActivity.start(8, this, "0");
                    break;
                case 10:
                    PoemInfoActivity.start(this, RuleType.YQ, 4);
                    break;
            }
            return true;
        } else if (menuItem.getItemId() == R.id.action_search) {
            // Search is offered for every type and always passes the same argument, 4.
            SearchActivity.start(this, 4);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean parseIntent(Bundle bundle) {
        // A null bundle is rejected; otherwise a missing TYPE falls back to type 0.
        if (bundle == null) {
            return false;
        }
        this.type = bundle.getInt("TYPE");
        return true;
    }

    /**
     * The type is sent as the TYPE extra that parseIntent reads back.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PiazzaActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }
}
