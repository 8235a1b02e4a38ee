package shanks.scgl.activities.cloud;

import shanks.scgl.R;
import shanks.scgl.common.app.BaseActivity;
import shanks.scgl.frags.cloud.CloudStoreFragment;

/**
 * The poems stored in the cloud: an action bar with home-as-up over CloudStoreFragment, which
 * fills the menu and handles home.
 */
public class CloudStoreActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container_with_title;
    }

    @Override
    protected void initContent() {
        setTitle(R.string.title_cloud_store);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_container, new CloudStoreFragment())
                .commit();
    }
}
