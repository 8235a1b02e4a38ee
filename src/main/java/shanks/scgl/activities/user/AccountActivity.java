/*
 * Hosts the login and registration screens in one container, swapping fragments when they call
 * back through AccountTrigger and collecting a verification code through IdentifyInputFragment.
 * currentFragment tracks the fragment on screen. Each trigger method replaces the container
 * content and updates currentFragment, while triggerIdentify lays the code input over it instead.
 * When a code is submitted, the overlay is removed and the hidden fragment is shown again. If that
 * fragment is the register screen, its presenter registers with the stored phone, name and
 * password plus the code.
 */
package shanks.scgl.activities.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;


import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import shanks.scgl.factory.presenter.account.RegisterPresenter;

import shanks.scgl.common.app.BaseActivity;
import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.R;
import shanks.scgl.frags.account.AccountLoginFragment;
import shanks.scgl.frags.account.AccountTrigger;
import shanks.scgl.frags.account.IcLoginFragment;
import shanks.scgl.frags.account.IdentifyInputFragment;
import shanks.scgl.frags.account.LoginFragment;
import shanks.scgl.frags.account.Register3rdFragment;
import shanks.scgl.frags.account.RegisterFragment;

/**
 * 登录和注册的界面
 */

public class AccountActivity extends BaseActivity implements AccountTrigger, IdentifyInputFragment.IdentifyCodeListener {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Set by initView and by every trigger method except triggerIdentify, so while the code
     * overlay is shown it names the fragment hidden underneath; onActivityResult and
     * onCodeSubmitted read it.
     */
    public BaseFragment currentFragment;  // 当前界面
    public LoginFragment loginFragment;  // 登录界面
    public AccountLoginFragment accountLoginFragment;  // 账号登录界面
    /**
     * Created lazily by triggerRegister and reused afterwards, so the phone, name and password it
     * holds are what onCodeSubmitted sends.
     */
    public RegisterFragment registerFragment;  // 注册界面
    public IdentifyInputFragment identifyInputFragment;  // 获取验证码界面
    public IcLoginFragment icLoginFragment;
    @BindView(R.id.img_background)
    ImageView imgBackground; // 背景

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    /**
     * Expects triggerIdentify to have added identifyInputFragment and hidden currentFragment, and
     * reverses both in one transaction. For any fragment other than registerFragment the code is
     * not used here. The cast requires the register fragment's presenter to be a
     * RegisterPresenter.
     */
    @Override
    public void onCodeSubmitted(String code) {
        // 隐藏验证码界面恢复到之前的界面
        getSupportFragmentManager().beginTransaction().remove(identifyInputFragment).show(currentFragment).commit();
        // 当前是注册界面时带上验证码提交注册
        if (currentFragment == registerFragment) {
            ((RegisterPresenter) registerFragment.presenter).register(registerFragment.phone, registerFragment.name,
                    registerFragment.password, code);
        }
    }

    /**
     * Always opens on LoginFragment; the background tint is applied later, when the image load
     * finishes.
     */
    @Override
    public void initView() {
        super.initView();

        // 初始化Fragment
        loginFragment = new LoginFragment();
        currentFragment = loginFragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, currentFragment).commit();

        // 加载背景图并叠加主题色
        Glide.with(this)
                .load(R.drawable.bg_src_mountain)
                .centerCrop()
                .into(new CustomViewTarget<ImageView, Drawable>(imgBackground) {
                    @Override
                    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Drawable drawable = ((Drawable) resource).getCurrent();
                        // SCREEN blending with the accent colour can only lighten the image. For a
                        // plain drawable getCurrent returns the drawable itself, so the filter
                        // lands on the loaded resource.
                        drawable.setColorFilter(getResources().getColor(R.color.colorAccent, null), PorterDuff.Mode.SCREEN);
                        view.setImageDrawable(drawable);
                    }

                    // A failed or cleared load leaves the view unchanged, with no placeholder or
                    // error image.
                    @Override
                    public final void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public final void onResourceCleared(Drawable drawable) {
                    }
                });
    }

    public static void start(Context context) {
        // 获取意图
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * Every result goes to whatever currentFragment names at that moment, even while the code
     * overlay is on top.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果分发给当前的Fragment
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replacing removes every fragment in the container, including a code overlay added by
     * triggerIdentify.
     */
    @Override
    public void triggerRegister() {
        // 没有注册界面就初始化注册界面
        if (registerFragment == null) {
            registerFragment = new RegisterFragment();
        }
        currentFragment = registerFragment;
        // 替换R.id.lay_container中的内容
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, currentFragment).commit();
    }

    @Override
    public void triggerAccountLogin() {
        if (accountLoginFragment == null) {
            accountLoginFragment = new AccountLoginFragment();
        }
        currentFragment = accountLoginFragment;
        // 替换R.id.lay_container中的内容
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, currentFragment).commit();
    }

    @Override
    public void triggerPhoneLogin() {
        // initView already creates loginFragment, so the existing instance is normally reused
        // here.
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
        }
        currentFragment = loginFragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, currentFragment).commit();
    }

    @Override
    public void triggerSmsLogin() {
        // Unlike the register and account-login screens, a fresh IcLoginFragment is built on every
        // call, with TYPE set to 0.
        icLoginFragment = new IcLoginFragment();
        currentFragment = icLoginFragment;
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        icLoginFragment.setArguments(bundle);
        // 替换R.id.lay_container中的内容
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, currentFragment).commit();
    }

    @Override
    public void trigger3rdRegister(String token, int type) {
        // A new fragment each time, carrying the token under ARGS_OPEN_ID and the type under
        // ARGS_TYPE. Only currentFragment refers to it.
        currentFragment = new Register3rdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARGS_OPEN_ID", token);
        bundle.putInt("ARGS_TYPE", type);
        currentFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, currentFragment).commit();
    }

    @Override
    public void triggerIdentify(String msg) {
        // hintText is assigned directly on the reused instance rather than through arguments.
        // Using add plus hide keeps currentFragment attached with its state, so onCodeSubmitted
        // can show it again.
        if (identifyInputFragment == null) {
            identifyInputFragment = new IdentifyInputFragment();
        }
        // 指定文字
        identifyInputFragment.hintText = msg;
        // 显示到屏幕上
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lay_container, identifyInputFragment)
                .hide(currentFragment)
                .commit();
    }
}
