/*
 * Runs the social tab, where each tappable area either opens a screen directly or, when a
 * signed-in user is needed, first sends guests to AccountActivity. Six areas open PiazzaActivity,
 * each with its own integer. The sign text drives a daily check-in through the SocialPresenter
 * made in createPresenter, and onSignSucceed, the view callback, shows a toast and hides that
 * text. onViewCreated sets the sign text's visibility from the sign state, and toolbar menu clicks
 * go to the MainTrigger host captured in onAttach.
 */
package shanks.scgl.frags.main;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import shanks.scgl.factory.presenter.social.SocialContract;
import shanks.scgl.factory.presenter.social.SocialPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import shanks.scgl.common.app.BaseFragment;


import shanks.scgl.R;
import shanks.scgl.activities.social.BosomActivity;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.activities.social.PiazzaActivity;
import shanks.scgl.activities.social.RuleStoreActivity;
import shanks.scgl.activities.user.AccountActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.persistence.Account;

import shanks.scgl.common.app.Application;

public class SocialFragment
        extends BaseFragment<SocialContract.Presenter>
        implements SocialContract.View
{

    @BindView(R.id.img_portrait)
    PortraitView imgPortrait;
    @BindView(R.id.appBar)
    View layAppBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_sign)
    TextView txtSign;

    /**
     * Host activity, cast in onAttach; toolbar menu clicks are passed to it.
     */
    public MainTrigger callback;

    @OnClick(R.id.lay_bosom)
    public void onBosomClick()
    {
        // Requires login; guests are sent to AccountActivity instead.
        if (!Account.getInstance().isLogin())
        {
            AccountActivity.start(requireContext());
        }
        else
        {
            Context S = requireActivity();
            S.startActivity(new Intent(S, BosomActivity.class));
        }
    }
    @OnClick(R.id.lay_blog)
    public void onBlogClick()
    {
        // Opens PiazzaActivity with 8. onDLClick, onEssayClick, onSCClick, onTSClick and onYQClick
        // do the same with 3, 2, 1, 0 and 10, and none of them checks login.
        PiazzaActivity.start(requireActivity(), 8);
    }

    @OnClick(R.id.lay_circle)
    public void onCircleClick()
    {
        // Guests go to AccountActivity; a signed-in user opens PersonalActivity for their own user
        // id, with VIEW_TYPE 3.
        if (!Account.getInstance().isLogin())
        {
            AccountActivity.start(requireContext());
        }
        else
        {
            Context S = requireActivity();
            String userId = Account.getInstance().userId;

            Intent intent = new Intent(S, PersonalActivity.class);
            intent.putExtra("BOUND_KEY_ID", userId);
            intent.putExtra("VIEW_TYPE", 3);
            S.startActivity(intent);
        }
    }
    @OnClick(R.id.lay_dl)
    public void onDLClick()
    {
        PiazzaActivity.start(requireActivity(), 3);
    }

    @OnClick(R.id.lay_essay)
    public void onEssayClick()
    {
        PiazzaActivity.start(requireActivity(), 2);
    }

    @OnClick(R.id.img_portrait)
    public void onPortraitClick()
    {
        // A guest is sent to AccountActivity, as from the other entries.
        if (!Account.getInstance().isLogin())
        {
            AccountActivity.start(requireContext());
        }
        else
        {
            MasterActivity.start(1, requireContext(), Account.getInstance().userId);
        }
    }

    @OnClick(R.id.lay_rule_store)
    public void onRuleStoreClick()
    {
        // Opens RuleStoreActivity without a login check.
        Context S = requireActivity();
        S.startActivity(new Intent(S, RuleStoreActivity.class));
    }

    @OnClick(R.id.lay_sc)
    public void onSCClick()
    {
        PiazzaActivity.start(requireActivity(), 1);
    }

    @OnClick(R.id.txt_sign)
    public void onSignClick()
    {
        // There are three cases. A guest is sent to log in. An account already signed today gets
        // the success toast and hidden text again, without calling the presenter. Otherwise
        // presenter.sign runs, and only a later onSignSucceed changes the view.
        if (!Account.getInstance().isLogin())
        {
            AccountActivity.start(requireContext());
        }
        else if (Account.getInstance().isSignedToday())
        {
            onSignSucceed();
        }
        else
        {
            SocialContract.Presenter signActions = presenter;
            signActions.sign();
        }
    }

    @OnClick(R.id.lay_ts)
    public void onTSClick()
    {
        PiazzaActivity.start(requireActivity(), 0);
    }

    @OnClick(R.id.lay_yq)
    public void onYQClick()
    {
        PiazzaActivity.start(requireActivity(), 10);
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

        // Sets the sign text's visibility to 8 when the account has already signed today.
        if (Account.getInstance().isSignedToday())
        {
            txtSign.setVisibility(8);
        }
        // Glide.with(this) ties the portrait load to this fragment's lifecycle.
        imgPortrait.loadAuthor(Glide.with(this), Account.getInstance().getUser());
        toolbar.inflateMenu(R.menu.menu_main_social);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public final boolean onMenuItemClick(MenuItem item)
            {
                // Returning true marks every menu item as handled; the host decides what it does.
                callback.onMenuItemClick(item);
                return true;
            }
        });
    }

    @Override
    public final SocialContract.Presenter createPresenter()
    {
        return new SocialPresenter(this);
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement MainTrigger, or this cast throws ClassCastException on
        // attach.
        callback = (MainTrigger) context;
    }

    @Override
    public final void onSignSucceed()
    {
        // Reached from the presenter's success and directly from onSignClick when already signed,
        // so it must be safe to repeat.
        Application.showToast(R.string.prompt_sign_succeed);
        txtSign.setVisibility(View.GONE);
    }
}
