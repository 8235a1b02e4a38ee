/*
 * Shows one user-centre screen at a time in a single container. The first screen is chosen from
 * the ARGS_TYPE intent extra, and the screen switches when fragments call the UserTrigger methods.
 * currentFragment always names the fragment last placed in the container and receives forwarded
 * activity results. The background image is loaded and tinted as on the account screens.
 */
package shanks.scgl.activities.user;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import shanks.scgl.common.app.BaseActivity;
import shanks.scgl.common.app.BaseFragment;


import shanks.scgl.R;
import shanks.scgl.frags.user.AccountSecurityFragment;
import shanks.scgl.frags.user.BindFragment;
import shanks.scgl.frags.user.UpdateInfoFragment;
import shanks.scgl.frags.user.UserTrigger;

public class UserActivity extends BaseActivity implements UserTrigger {
    public static final int DEFAULT_TYPE = 0;
    public BaseFragment currentFragment;
    @BindView(R.id.img_background)
    ImageView imgBackground; // 背景

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra yields DEFAULT_TYPE, 0, so only an explicit 1 opens account security.
        // For example, 0 or 2 both open UpdateInfoFragment.
        int type = getIntent().getIntExtra("ARGS_TYPE", DEFAULT_TYPE);

        if (type == 1) {
            // 账号与安全界面
            currentFragment = new AccountSecurityFragment();
        } else {
            // 正常进入个人中心默认界面
            currentFragment = new UpdateInfoFragment();
        }
        // 添加到R.id.lay_container中
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, currentFragment).commit();

        // 加载背景图并叠加主题色
        Glide.with(this)
                .load(R.drawable.bg_src_mountain)
                .centerCrop()
                .into(new CustomViewTarget<ImageView, Drawable>(imgBackground) {
                    @Override
                    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The accent colour is blended in SCREEN mode, which lightens the image;
                        // failed or cleared loads leave the view untouched.
                        Drawable drawable = ((Drawable) resource).getCurrent();
                        drawable.setColorFilter(getResources().getColor(R.color.colorAccent, null), PorterDuff.Mode.SCREEN);
                        view.setImageDrawable(drawable);
                    }

                    @Override
                    public final void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public final void onResourceCleared(Drawable drawable) {
                    }
                });
    }

    /**
     * Results go to the fragment set by the latest initView or trigger call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果分发给当前的Fragment
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void triggerBind(int type) {
        // Each call builds a new BindFragment and passes the caller's type under TYPE. The
        // previous fragment is replaced and not kept.
        currentFragment = new BindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        currentFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, currentFragment).commit();
    }

    @Override
    public void triggerAccountSecurity() {
        // Builds a new instance even if initView already created one, so no state carries over.
        currentFragment = new AccountSecurityFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, currentFragment).commit();
    }
}
