/*
 * Shows the current user's header and counters, four notification badges and a day/night toggle,
 * and opens the account pages. initData registers a User change listener that replaces any earlier
 * one. onViewCreated fills the header from the cached account user, creates the badges at zero and
 * registers a NotifyReceiver for "shanks.scgl.notify" on the host activity, and onDestroyView
 * removes both. A saved User record with the signed-in id refreshes the header through a
 * UserUpdateTask posted to the main thread. Most click handlers open a page for a logged-in user
 * and AccountActivity otherwise.
 */
package shanks.scgl.frags.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.widget.BadgeView;
import shanks.scgl.activities.NotifyReceiver;
import shanks.scgl.factory.utils.SocialUtil;

import shanks.scgl.R;
import shanks.scgl.activities.AboutActivity;
import shanks.scgl.activities.MessageActivity;
import shanks.scgl.activities.PrefsActivity;
import shanks.scgl.activities.RepositoryActivity;
import shanks.scgl.activities.cloud.CloudStoreActivity;
import shanks.scgl.activities.cloud.RulesActivity;
import shanks.scgl.activities.social.FootPrintActivity;
import shanks.scgl.activities.social.KeepsActivity;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.activities.social.MemCenterActivity;
import shanks.scgl.activities.social.NotifyActivity;
import shanks.scgl.activities.user.AccountActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.activities.user.UserActivity;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.persistence.AppPref;

/**
 * "Mine" tab: the signed-in user's header, counters, notification badges, the day/night switch and
 * the entry points to account pages. Most entries send a logged-out user to AccountActivity.
 */
public class MineFragment extends BaseFragment
{
    
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.img_portrait)
    PortraitView portraitView;
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.txt_name)
    TextView txtName;
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.txt_level)
    TextView txtLevel;
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.txt_day_night)
    TextView txtDayNight;
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.img_day_night)
    ImageView imgDayNight;
    
    @BindView(R.id.txt_fans_count)
    TextView txtFans;       //粉丝
    @BindView(R.id.txt_follow_count)
    TextView txtFollow;     //收藏
    @BindView(R.id.txt_post_count)
    TextView txtPost;       //文章
    @BindView(R.id.txt_anthology_count)
    TextView txtAnth;
    
    @BindView(R.id.lay_fans)
    FrameLayout layFans;
    @BindView(R.id.img_atme)
    ImageView imgAtme;      //@我
    @BindView(R.id.img_com)
    ImageView imgCom;       //评论
    @BindView(R.id.img_zan)
    ImageView imgZan;       //赞和鼓励
    
    /**
     * NotifyReceiver is built with this fragment. It is registered in onViewCreated and
     * unregistered in onDestroyView.
     */
    public NotifyReceiver notifyReceiver;
    
    /**
     * Each badge is bound to one entry view, and the matching click handler resets its number to 0
     * after starting its page.
     */
    public BadgeView fansBadge, commentBadge, zanBadge, atmeBadge;
    
    /**
     * The listener is kept in a field so the exact instance given to addChangedListener can be
     * removed, both when initData runs again and in onDestroyView.
     */
    private DbHelper.ChangedListener<User> userChangeListener;
    
    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_mine;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void initData()
    {
        // Only the signed-in account's record refreshes the header. The refresh is handed to
        // the main thread instead of being applied here, and later matches in the same batch are
        // ignored.
        if (userChangeListener != null)
        {
            // The previous listener is dropped first, so calling initData twice leaves one
            // listener rather than two.
            DbHelper.removeChangedListener(User.class, userChangeListener);
        }
        userChangeListener =
                new DbHelper.ChangedListener<User>()
                {
                    @Override
                    public void onDataSave(User... values)
                    {
                        for (User user : values)
                        {
                            if (user.getId().equals(Account.getInstance().userId))
                            {
                                new Handler(Looper.getMainLooper()).post(
                                        new UserUpdateTask(MineFragment.this, user));
                                break;
                            }
                        }
                    }
                    
                    // Deletions are ignored, and the header keeps its last values.
                    @Override
                    public void onDataDelete(User... values)
                    {
                    
                    }
                };
        DbHelper.addChangedListener(User.class, userChangeListener);
    }
    
    @Override
    public void onViewCreated(View root)
    {
        super.onViewCreated(root);
        
        // The header is filled from the cached account user before any change event arrives;
        // updateUserInfo returns early if that user is null.
        updateUserInfo(Account.getInstance().getUser());
        fansBadge = new BadgeView(getContext());
        commentBadge = new BadgeView(getContext());
        zanBadge = new BadgeView(getContext());
        atmeBadge = new BadgeView(getContext());
        
        // Every badge starts at 0, and the fans badge also gets a gravity offset of 2 and 2.
        fansBadge.bindTarget(layFans);
        fansBadge.setGravityOffset(2.0F, 2.0F);
        fansBadge.setBadgeNumber(0);
        commentBadge.bindTarget(imgCom);
        commentBadge.setBadgeNumber(0);
        zanBadge.bindTarget(imgZan);
        zanBadge.setBadgeNumber(0);
        atmeBadge.bindTarget(imgAtme);
        atmeBadge.setBadgeNumber(0);
        
        notifyReceiver = new NotifyReceiver(this);
        IntentFilter filter=new IntentFilter();
        filter.addAction("shanks.scgl.notify");
        // The receiver is registered on the host activity, so onDestroyView unregisters it from
        // the same activity. Each new view registers a new receiver.
        getActivity().registerReceiver(notifyReceiver,filter);
    }
    
    
    /**
     * Returns without any change when the fragment has no context or the user is null. Counts go
     * through String.valueOf because setText with a bare int would be read as a string resource
     * id.
     */
    public void updateUserInfo(User user)
    {
        if (getContext() == null)
        {
            return;
        }
        
        if (user == null)
        {
            return;
        }
    
        txtName.setText(user.getName());
        txtFans.setText(String.valueOf(user.getFans()));
        txtPost.setText(String.valueOf(user.getWeibo()));
        txtAnth.setText(String.valueOf(user.getAnthCount()));
        txtFollow.setText(String.valueOf(user.getFollow()));
        // The level text comes from SocialUtil, using contribute, talent and active.
        txtLevel.setText(SocialUtil.getLevel(getContext(), user.getContribute(), user.getTalent(), user.getActive()));
        // A VIP keeps the icon's own colors, since a color filter of 0 is fully transparent;
        // anyone else sees the icon tinted textSecond.
        imgVip.setColorFilter(user.isVip() ? 0 : getResources()
                                                    .getColor(R.color.textSecond, null));
        portraitView.loadAuthor(Glide.with(this), user);
        // The toggle shows the mode that a tap switches to: night mode shows the day label with a
        // sun, and day mode shows the night label with a moon.
        if (AppPref.nightMode)
        {
            txtDayNight.setText(R.string.label_day);
            imgDayNight.setImageResource(R.drawable.ic_sun);
        }
        else
        {
            txtDayNight.setText(R.string.label_night);
            imgDayNight.setImageResource(R.drawable.ic_moon);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener from initData and the receiver from onViewCreated are removed here, when
        // the view goes away.
        if (userChangeListener != null)
        {
            DbHelper.removeChangedListener(User.class, userChangeListener);
        }
        if (notifyReceiver != null)
        {
            getActivity().unregisterReceiver(notifyReceiver);
        }
    }
    
    @OnClick(R.id.lay_user)
    public void onUserClick()
    {
        // The int given to MemCenterActivity selects the page: 2 from the user header, 0 from the
        // points entry and 1 from the VIP entry.
        if (Account.getInstance().isLogin())
        {
            MemCenterActivity.start(getContext(), 2);
        }
        else
        {
            // requireContext throws IllegalStateException when the fragment is detached, where
            // getContext and getActivity would return null.
            AccountActivity.start(requireContext());
        }
    }
    
    @OnClick(R.id.img_portrait)
    public void onPortraitClick()
    {
        // Opens the same UserActivity as onAccountSecurityClick, but with no ARGS_TYPE extra.
        if (Account.getInstance().isLogin())
        {
            Context context = requireContext();
            context.startActivity(new Intent(context, UserActivity.class));
        }
        else
        {
            AccountActivity.start(requireContext());
        }
    }
    
    @OnClick(R.id.txt_account_security)
    public void onAccountSecurityClick()
    {
        if (Account.getInstance().isLogin())
        {
            Context context = requireContext();
            Intent intent = new Intent(context, UserActivity.class);
            // ARGS_TYPE 1 is account security; without it UserActivity edits the user info.
            intent.putExtra("ARGS_TYPE", 1);
            context.startActivity(intent);
        }
        else
        {
            AccountActivity.start(requireContext());
        }
    }
    
    @OnClick(R.id.lay_follow)
    public void onFollowClick()
    {
        if (Account.getInstance().isLogin())
        {
            Context context = getContext();
            Intent intent = new Intent(context, RepositoryActivity.class);
            // RepositoryActivity gets TYPE 1 from the follow entry, whose count is shown in
            // txtFollow.
            intent.putExtra("TYPE", 1);
            context.startActivity(intent);
        }
        else
        {
            AccountActivity.start(requireContext());
        }
        
    }
    
    @OnClick(R.id.lay_anth)
    public void onAnthClick()
    {
        // MasterActivity starts with 1 without a login check, passing Account's userId as it is.
        MasterActivity.start(1, getActivity(), Account.getInstance().userId);
    }
    
    @OnClick(R.id.lay_my_cloud)
    public void onMyCloudClick()
    {
        if (Account.getInstance().isLogin())
        {
            Context context = getActivity();
            context.startActivity(new Intent(context, CloudStoreActivity.class));
        }
        else
        {
            AccountActivity.start(requireContext());
        }
    }
    
    @OnClick(R.id.txt_settings)
    public void onSettingsClick()
    {
        // Settings and About open with no login check.
        Context context = getContext();
        context.startActivity(new Intent(context, PrefsActivity.class));
    }
    
    @OnClick(R.id.txt_about)
    public void onAboutClick()
    {
        Context context = getContext();
        context.startActivity(new Intent(context, AboutActivity.class));
    }
    
    @OnClick(R.id.lay_point)
    public void onPointClick()
    {
        if (Account.getInstance().isLogin())
        {
            MemCenterActivity.start(getContext(), 0);
        }
        else
        {
            AccountActivity.start(requireContext());
        }
    }
    
    @OnClick(R.id.lay_vip)
    public void onVipClick()
    {
        if (Account.getInstance().isLogin())
        {
            MemCenterActivity.start(getContext(), 1);
        }
        else
        {
            AccountActivity.start(requireContext());
        }
    }
    
    @OnClick(R.id.txt_feedback)
    public void onFeedbackClick()
    {
        // Feedback goes through MessageActivity.startDefault, with no login check.
        MessageActivity.startDefault(getActivity());
    }
    
    @OnClick(R.id.lay_fans)
    public void onFansClick()
    {
        // Opens PersonalActivity on the user's own id with VIEW_TYPE 2, then zeroes the fans badge
        // locally.
        if (Account.getInstance().isLogin())
        {
            Context context = getActivity();
            Intent intent = new Intent(context, PersonalActivity.class);
            intent.putExtra("BOUND_KEY_ID", Account.getInstance().userId);
            intent.putExtra("VIEW_TYPE", 2);
            context.startActivity(intent);
            fansBadge.setBadgeNumber(0);
        }
        else
        {
            AccountActivity.start(requireContext());
        }
        
    }
    
    @OnClick(R.id.lay_day_night)
    public void onDayNightClick()
    {
        // The order matters: the mode is applied to AppCompatDelegate, stored in AppPref and
        // saved, and only then is the activity recreated. This lets the rebuilt fragment's
        // updateUserInfo read the flipped flag when a user is present. For example, from day mode
        // isNight is true, the mode becomes 2, and the day label and sun appear after recreate.
        boolean isNight = !AppPref.nightMode;
        // 2: night mode, 1: day mode
        AppCompatDelegate.setDefaultNightMode(isNight ? 2 : 1);
        AppPref.nightMode = isNight;
        // Saving through Application.instance does not depend on this fragment still being
        // attached.
        AppPref.save(Application.instance);
        Activity activity = getActivity();
        // recreate is skipped when the fragment is detached; the mode and the flag are already set
        // by then.
        if (activity != null)
        {
            activity.recreate();
        }
    }
    
    @OnClick(R.id.lay_com)
    public void onComClick()
    {
        if (Account.getInstance().isLogin())
        {
            Context context = getActivity();
            Intent intent = new Intent(context, NotifyActivity.class);
            // SHOW_TYPE picks the list: 0 from comments here, 1 from zan and 2 from @me. Each
            // handler clears only its own badge after starting NotifyActivity.
            intent.putExtra("SHOW_TYPE", 0);
            context.startActivity(intent);
            commentBadge.setBadgeNumber(0);
        }
        else
        {
            AccountActivity.start(requireContext());
        }
    }
    
    @OnClick(R.id.lay_atme)
    public void onAtmeClick()
    {
        if (Account.getInstance().isLogin())
        {
            Context context = getActivity();
            Intent intent = new Intent(context, NotifyActivity.class);
            intent.putExtra("SHOW_TYPE", 2);
            context.startActivity(intent);
            atmeBadge.setBadgeNumber(0);
        }
        else
        {
            AccountActivity.start(requireContext());
        }
        
    }
    
    @OnClick(R.id.lay_zan)
    public void onZanClick()
    {
        if (Account.getInstance().isLogin())
        {
            Context context = getActivity();
            Intent intent = new Intent(context, NotifyActivity.class);
            intent.putExtra("SHOW_TYPE", 1);
            context.startActivity(intent);
            zanBadge.setBadgeNumber(0);
        }
        else
        {
            AccountActivity.start(requireContext());
        }
        
    }
    
    @OnClick(R.id.lay_post)
    public void onPostClick()
    {
        if (Account.getInstance().isLogin())
        {
            // MasterActivity gets 0 from the posts entry and 1 from the anthology entry, both on
            // the user's own id.
            MasterActivity.start(0, getActivity(), Account.getInstance().userId);
        }
        else
        {
            AccountActivity.start(requireContext());
        }
        
    }
    
    @OnClick(R.id.txt_foot_print)
    public void onFootPrintClick()
    {
        if (Account.getInstance().isLogin())
        {
            // Footprints, keeps, the cloud store and rules open with no extras, each behind the
            // login check.
            Context context = getActivity();
            context.startActivity(new Intent(context, FootPrintActivity.class));
        }
        else
        {
            AccountActivity.start(requireContext());
        }
    }
    
    @OnClick(R.id.txt_my_keeps)
    public void onKeepsClick()
    {
        if (Account.getInstance().isLogin())
        {
            Context context = getActivity();
            context.startActivity(new Intent(context, KeepsActivity.class));
        }
        else
        {
            AccountActivity.start(requireContext());
        }
    }
    
    @OnClick(R.id.lay_my_rules)
    public void onMyRulesClick()
    {
        if (Account.getInstance().isLogin())
        {
            Context context = getActivity();
            context.startActivity(new Intent(context, RulesActivity.class));
        }
        else
        {
            AccountActivity.start(requireContext());
        }
    }
    
}
