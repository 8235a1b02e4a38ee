package shanks.scgl.frags.main;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import social.SignActions;
import social.SocialView;
import social.SocialPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import action.MainMenuCallback;

import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.R;
import shanks.scgl.account.activity.LoginActivity;
import shanks.scgl.account.activity.LoginOrRegisterActivity;
import shanks.scgl.activities.social.BosomActivity;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.activities.social.PiazzaActivity;
import shanks.scgl.activities.social.RuleStoreActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.persistence.Account;

import shanks.scgl.common.app.Application;

/**
 * Hub page whose entries open PiazzaActivity with different numeric modes. Entries that need login
 * send guests to a login screen first.
 */
public class SocialFragment
        extends BaseFragment
        implements SocialView
{

    @BindView
    PortraitView imgPortrait;
    @BindView
    View layAppBar;
    @BindView
    Toolbar toolbar;
    @BindView
    TextView txtSign;

    public MainMenuCallback callback;

    @OnClick
    public void onBosomClick()
    {
        // Requires login; guests are sent to LoginActivity instead.
        if (!Account.getInstance().isLogin())
        {
            LoginActivity.start(this.G0());
        }
        else
        {
            Context S = S();
            int defaultTab = BosomActivity.DEFAULT_TAB;
            S.startActivity(new Intent(S, BosomActivity.class));
        }
    }
    @OnClick
    public void onBlogClick()
    {
        // The Piazza entries differ only in the mode passed: 8 here, then 3, 2, 1, 0 and 10 below.
        PiazzaActivity.start(S(), 8);
    }

    @OnClick
    public void onCircleClick()
    {
        if (!Account.getInstance().isLogin())
        {
            LoginActivity.start(this.G0());
        }
        else
        {
            Context S = S();
            String userId = Account.getInstance().userId;
            int defaultViewType = PersonalActivity.DEFAULT_VIEW_TYPE;

            Intent intent = new Intent(S, PersonalActivity.class);
            // Opens PersonalActivity for the current user's id with view type 3.
            intent.putExtra("BOUND_KEY_ID", userId);
            intent.putExtra("VIEW_TYPE", 3);
            S.startActivity(intent);
        }
    }
    @OnClick
    public void onDLClick()
    {
        PiazzaActivity.start(S(), 3);
    }

    @OnClick
    public void onEssayClick()
    {
        PiazzaActivity.start(S(), 2);
    }

    @OnClick
    public void onPortraitClick()
    {
        // Unlike the other entries, a guest here is sent to LoginOrRegisterActivity rather than
        // LoginActivity.
        if (!Account.getInstance().isLogin())
        {
            Context U = this.U();
            int loginOrRegisterId = LoginOrRegisterActivity.DEFAULT_ID;
            Intent startLoginOrRegFromRegIntent = new Intent(U, LoginOrRegisterActivity.class);
            U.startActivity(startLoginOrRegFromRegIntent);
        }
        else
        {
            MasterActivity.start(1, U(), Account.getInstance().userId);
        }
    }

    @OnClick
    public void onRuleStoreClick()
    {
        Context S = S();
        int defaultTab = RuleStoreActivity.DEFAULT_TAB;
        S.startActivity(new Intent(S, RuleStoreActivity.class));
    }

    @OnClick
    public void onSCClick()
    {
        PiazzaActivity.start(S(), 1);
    }

    @OnClick
    public void onSignClick()
    {
        // Guests go to login. If today's sign is already done, the success feedback is repeated
        // without calling the presenter. Only otherwise does the presenter sign.
        if (!Account.getInstance().isLogin())
        {
            LoginActivity.start(this.G0());
        }
        else if (Account.getInstance().isSignedToday())
        {
            onSignSucceed();
        }
        else
        {
            SignActions signActions = (SignActions) presenter;
            signActions.sign();
        }
    }

    @OnClick
    public void onTSClick()
    {
        PiazzaActivity.start(S(), 0);
    }

    @OnClick
    public void onYQClick()
    {
        PiazzaActivity.start(S(), 10);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_social;
    }

    @Override
    public final void onViewCreated(View root)
    {
        super.onViewCreated(root);

        if (Account.getInstance().isSignedToday())
        {
            // 8 is View.GONE. The sign prompt starts hidden when today's sign is already done,
            // matching what onSignSucceed leaves behind.
            txtSign.setVisibility(8);
        }
        imgPortrait.loadAuthor(Glide.with(this), Account.getInstance().getUser());
        toolbar.inflateMenu(R.menu.menu_main_social);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public final boolean onMenuItemClick(MenuItem item)
            {
                callback.onMenuItemClick(item);
                return true;
            }
        });
    }

    @Override
    public final BaseContract.Presenter createPresenter()
    {
        return new SocialPresenter(this);
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement MainMenuCallback, or this cast throws ClassCastException on
        // attach.
        callback = (MainMenuCallback) context;
    }

    @Override
    public final void onSignSucceed()
    {
        // Also reached directly from onSignClick when today's sign is already done.
        Application.showToast(R.string.prompt_sign_succeed);
        txtSign.setVisibility(View.GONE);
    }
}
