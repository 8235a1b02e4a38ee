/*
 * Hosts one AnthRepoFragment for the signed-in account with ANTH_TYPE 1, and lets the user create
 * a new anthology of that type from the menu. The create dialog is an AnthEditFragment shown with
 * its class name as tag. onActivityResult uses that tag to find the dialog and pass results to it,
 * while result code 96 only shows an error toast.
 */
package shanks.scgl.activities.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.anthology.AnthEditFragment;
import shanks.scgl.frags.master.AnthRepoFragment;

public class KeepsActivity extends BaseActivity {

    @BindView(R.id.lay_container)
    FrameLayout layContainer;

    public static final int defaultIndex = 0;

    @Override
    public final void setupViews() {
        super.setupViews();
        Bundle bundle1 = new Bundle();
        bundle1.putString("USER_ID", Account.getInstance().userId);
        bundle1.putInt("ANTH_TYPE", 1);
        Fragment personFragment = new AnthRepoFragment();
        personFragment.setArguments(bundle1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in lay_container, such as one restored after
        // recreation, so only this one remains.
        transaction.replace(R.id.lay_container, personFragment, null);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_keeps, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_new_anthology) {
            AnthEditFragment fragment = new AnthEditFragment();
            fragment.anthology = null;
            // anthType 1 matches the ANTH_TYPE given to the list in setupViews.
            fragment.anthType = 1;
            fragment.resultCallback = null;
            fragment.show(getSupportFragmentManager(), AnthEditFragment.class.getName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // fragment需要手动调用onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 69 is forwarded, and only while the dialog is still
        // attached under the tag used by show(). Otherwise the result is dropped.
        if (resultCode == RESULT_OK && requestCode == 69) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(AnthEditFragment.class.getName());
            if (f!=null) {
                f.onActivityResult(requestCode,resultCode,data);
            }
        } else if (resultCode == 96) {
            Application.showToast(R.string.data_rsp_error_unknown);
        }
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.activity_keeps;
    }

}
