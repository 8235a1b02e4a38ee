/*
 * Hosts the detail page of one weibo post in a single container. It picks the fragment by the
 * post's type: blog, opus, or essay for every other type. launch packs the id, type and owner flag
 * under the keys initArgs reads. initWidget hands the id and owner on to the chosen fragment,
 * along with whether it is a blog.
 */
package shanks.scgl.activities.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import shanks.scgl.common.app.BaseActivity;

import com.tencent.tauth.Tencent;

import shanks.scgl.R;
import shanks.scgl.frags.weibo.BlogFragment;
import shanks.scgl.frags.weibo.EssayFragment;
import shanks.scgl.frags.weibo.OpusFragment;

import shanks.scgl.factory.utils.ScglUtil;

public class WeiboActivity extends BaseActivity{

    public String weiboId;
    public int type;
    public boolean owner;

    public static void launch(Context context, String weiboId, boolean owner, int weiboType) {
        Intent intent = new Intent(context, WeiboActivity.class);
        intent.putExtra("WEIBO_ID", weiboId);
        intent.putExtra("TYPE", weiboType);
        intent.putExtra("OWNER", owner);
        context.startActivity(intent);
    }


    @Override
    public boolean initArgs(Bundle bundle) {
        weiboId = bundle.getString("WEIBO_ID");
        // Only the id is required: a missing TYPE reads as 0 and a missing OWNER as false.
        type = bundle.getInt("TYPE");
        owner = bundle.getBoolean("OWNER");
        return !TextUtils.isEmpty(weiboId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_lay_container;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Fragment fragment;
        boolean isBlog = false;
        Bundle bundle = new Bundle();
        // Blog is checked before opus, so a type both helpers accept gets BlogFragment; IS_BLOG is
        // true only in that case.
        if (ScglUtil.isBlog(type)) {
            isBlog = true;
            fragment = new BlogFragment();
        } else if (ScglUtil.isOpus(type)) {
            fragment = new OpusFragment();
        } else {
            fragment = new EssayFragment();
        }
        bundle.putString("WEIBO_ID", weiboId);
        bundle.putBoolean("OWNER", owner);
        bundle.putBoolean("IS_BLOG", isBlog);
        fragment.setArguments(bundle);
        // replace removes whatever lay_container already holds, so the container shows just this
        // fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_container, fragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request 10103 is handed to the external result handler
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
        else {
            // All other results go to the default handling, which also dispatches them to this
            // activity's fragments.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
