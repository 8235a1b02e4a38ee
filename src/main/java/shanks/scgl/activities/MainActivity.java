/*
 * Hosts the main screen: a bottom navigation bar whose items switch fragments through a TabPager,
 * badges on two of its items, and a receiver for notify broadcasts. initContent builds the tab
 * map, badges and receiver, and schedules the privacy and invite prompts. initData then picks the
 * starting tab, may open the samples recovery, and schedules the account-binding reminder. The
 * pager gets this activity as its tab listener, and onTabChanged sets the title. onMenuItemClick
 * maps creation menu items to their screens, with login checks. onDestroy unregisters the receiver
 * registered here.
 */
package shanks.scgl.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import android.app.Activity;
import android.content.Context;

import shanks.scgl.common.widget.TabPager;


import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.frags.assist.TextInputFragment;

import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.rule.RuleBean;

import shanks.scgl.common.widget.BadgeView;

import shanks.scgl.R;
import shanks.scgl.ScglApplication;
import shanks.scgl.activities.user.AccountActivity;
import shanks.scgl.activities.publish.WriteEssayActivity;
import shanks.scgl.activities.publish.WritingActivity;
import shanks.scgl.activity.scgl.PoemInfoActivity;
import shanks.scgl.activity.scgl.RuleInfoActivity;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.main.ActiveFragment;
import shanks.scgl.frags.main.MainTrigger;
import shanks.scgl.frags.main.MineFragment;
import shanks.scgl.frags.main.RuleRhymeFragment;
import shanks.scgl.frags.main.ShelveFragment;
import shanks.scgl.frags.main.SocialFragment;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, TabPager.TabListener<Integer>, MainTrigger {

    /**
     * Swaps the tab fragments. Its tabMap is keyed by navigation menu item ids, and each entry
     * carries a title string resource as its extra.
     */
    public TabPager<Integer> tabs;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    /**
     * Badges drawn on the message and me navigation items, bound in initContent.
     */
    public BadgeView messageBadge;
    public BadgeView meBadge;
    /**
     * Base of the TYPE values sent to RepositoryActivity; DEFAULT_ID + 1 asks for its contact
     * screen.
     */
    public final static int DEFAULT_ID = 0;
    /**
     * Registered in initContent and unregistered in onDestroy; null until initContent runs.
     */
    public NotifyReceiver notifyReceiver;

    @Override
    public final boolean parseIntent(Bundle bundle) {
        // No extras are needed, so every intent is accepted.
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void initContent() {
        super.initContent();
        // init tab view
        tabs = new TabPager<>(this, getSupportFragmentManager(), this);

        // The pager holds this activity as host context and tab listener. The entries below, one
        // per navigation item, are looked up by item id when an item is picked.
        SparseArray tabMap = tabs.tabMap;
        tabMap.put(R.id.action_tab_social, new TabPager.TabEntry<>(SocialFragment.class, R.string.title_social));
        tabMap.put(R.id.action_tab_message, new TabPager.TabEntry<>(ActiveFragment.class, R.string.title_message));
        tabMap.put(R.id.action_tab_poem, new TabPager.TabEntry<>(ShelveFragment.class, R.string.title_poem));
        tabMap.put(R.id.action_tab_rule, new TabPager.TabEntry<>(RuleRhymeFragment.class, R.string.title_rule));
        tabMap.put(R.id.action_tab_me, new TabPager.TabEntry<>(MineFragment.class, R.string.title_mine));

        navigation.setOnNavigationItemSelectedListener(this);
        // Child 0 of the navigation view is its menu view, whose children are the item views.
        // Indices 1 and 4 are taken as the message and me items, so reordering the menu would move
        // the badges.
        ViewGroup menuView = (ViewGroup) navigation.getChildAt(0);
        View meView = menuView.getChildAt(4);
        View messageView = menuView.getChildAt(1);
        messageBadge = new BadgeView(this);
        meBadge = new BadgeView(this);
        meBadge.bindTarget(meView);
        meBadge.setBadgeMargin(20.0F, 5.0F);
        meBadge.setBadgeGravity(0);
        messageBadge.bindTarget(messageView);
        messageBadge.setBadgeMargin(20.0F, 5.0F);
        messageBadge.setBadgeGravity(0);

        // The receiver gets this activity and listens only for the shanks.scgl.notify action.
        notifyReceiver = new NotifyReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("shanks.scgl.notify");
        registerReceiver(notifyReceiver, intentFilter);

        // ask for the privacy agreement while the user is not logged in and has not agreed yet
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!Account.getInstance().isLogin() && !Account.getInstance().agreePrivacy) {
                    View view = View.inflate(MainActivity.this, R.layout.dialog_privacy, null);
                    TextView privacy = view.findViewById(R.id.txt_privacy_link);
                    privacy.setOnClickListener(new PrivacyLinkListener(MainActivity.this));
                    RadioButton radio = view.findViewById(R.id.radio_agree_privacy);

                    // Not cancelable: back and outside taps don't close it, so one of the two
                    // buttons must be used.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AppTheme_Dialog_Alert);
                    builder.setView(view);
                    PrivacyExitListener exitListener = new PrivacyExitListener(MainActivity.this);
                    builder.setNegativeButton("\u4E0D\u540C\u610F\u5E76\u9000\u51FAAPP", exitListener);
                    // The positive button gets a null listener here and gets its real one after
                    // show.
                    builder.setPositiveButton("\u540C\u610F", null);
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // getButton returns the button only after show() has created it. A listener
                    // set on the button itself replaces the dialog's own click handling, so this
                    // click no longer dismisses the dialog by itself. The listener receives the
                    // radio button and the dialog.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PrivacyAgreeListener(radio, dialog));
                }
            }
        }, 1000);

        // Six seconds after initContent, the invite prompt is counted per stored version. A stored
        // invite_version other than "89" resets check_times and has_invite. Each later run adds
        // one to check_times until it reaches 100, and the run after that shows the invite once
        // and sets has_invite. Traced from a fresh install (stored "0"): run 1 resets, runs 2 to
        // 101 count 0 up to 100, and run 102 shows the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                String lastVersion = preferences.getString("invite_version", "0");
                int times = preferences.getInt("check_times", 0);
                if (!"89".equals(lastVersion)) {
                    preferences.edit().putString("invite_version", "89").apply();
                    preferences.edit().putInt("check_times", 0).apply();
                    preferences.edit().putBoolean("has_invite", false).apply();
                } else if (times < 100) {
                    preferences.edit().putInt("check_times", times + 1).apply();
                } else if (!preferences.getBoolean("has_invite", true) && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AppTheme_Dialog_Alert);
                    builder.setTitle(R.string.label_invite_mark_title);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setPositiveButton(R.string.label_go_to_mark, new InviteGoListener(MainActivity.this));
                    builder.setNegativeButton(R.string.label_ask_me_later, new InviteLaterListener());
                    builder.show();
                    preferences.edit().putBoolean("has_invite", true).apply();
                }
            }
        }, 6000);
    }

    @Override
    public final void initData() {
        // Each call is handled as a menu pick through onNavigationItemSelected; social comes last,
        // so it is the tab left selected.
        navigation.getMenu().performIdentifierAction(R.id.action_tab_me, 0);
        navigation.getMenu().performIdentifierAction(R.id.action_tab_social, 0);
        // the first start (or one from before the samples' milestone) restores the bundled samples
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt(RecoveryActivity.VERSION_CODE, 0)
                < RecoveryActivity.MILE_STONE_VERSION)
            RecoveryActivity.show(this);
        // The open_update_user_info extra switches the selection to the me tab instead.
        if (getIntent().getBooleanExtra("open_update_user_info", false)) {
            navigation.setSelectedItemId(R.id.action_tab_me);
            new Handler().postDelayed(() -> tabs.getFragment(R.id.action_tab_social, true), 1000);
        }
        // Two seconds after initData, a logged-in user with an empty wxId gets a binding reminder
        // at most once per three days. 3*24*60*60*1000 = 259,200,000 ms, which still fits in an
        // int. A stored time of 0 means the user was never reminded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(Account.getInstance().isLogin() && TextUtils.isEmpty(Account.getInstance().wxId)) {
                    SharedPreferences preferences = getSharedPreferences("ReminderPrefs", MODE_PRIVATE);
                    long lastRemindTime = preferences.getLong("last_remind_time", 0);
                    long currentTime = System.currentTimeMillis();
                    if(lastRemindTime == 0 || currentTime - lastRemindTime > 3 * 24 * 60 * 60 * 1000) {
                        if (!isFinishing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AppTheme_Dialog_Alert);
                            builder.setTitle("请绑定微信");
                            builder.setMessage("绑定微信可以提高账号安全性，避免账号丢失。是否立即绑定？");
                            BindWeiboListener bindListener = new BindWeiboListener(MainActivity.this);
                            builder.setPositiveButton("立即绑定", bindListener);
                            builder.setNegativeButton("稍后再说", null);
                            builder.show();
                        }
                        // The time is stored whenever the three-day check passes, including when
                        // the dialog was skipped because the activity was finishing.
                        preferences.edit().putLong("last_remind_time", currentTime).apply();
                    }
                }
            }
        }, 2000);
    }

    @Override
    public final void onMenuItemClick(MenuItem item) {
        // Poem items 1 and 4 fall through to the last call with TS or DL and 1. Items 2 and 3
        // start at once with SC and 2 or YQ and 4. Every other branch returns before that call,
        // and unknown ids do nothing.
        RuleType type;
        if (item.getItemId() == R.id.action_add_poem1) {
            type = RuleType.TS;
        } else if (item.getItemId() == R.id.action_add_poem2) {
            type = RuleType.SC;
            PoemInfoActivity.start(this, type, 2);
            return;
        } else if (item.getItemId() == R.id.action_add_poem3) {
            type = RuleType.YQ;
            PoemInfoActivity.start(this, type, 4);
            return;
        } else if (item.getItemId() == R.id.action_add_poem4) {
            type = RuleType.DL;
        } else if (item.getItemId() == R.id.action_add_blog) {
            // Blog, essay, contact and new-rule items need a login and open AccountActivity
            // otherwise. Adding a folder does not.
            if(Account.getInstance().isLogin()) {
                WritingActivity.start(8, this, "0");
            } else {
                AccountActivity.start(this);
            }
            return;
        } else if (item.getItemId() == R.id.action_add_essay) {
            if(Account.getInstance().isLogin()) {
                WriteEssayActivity.launch(2, this, "0");
            } else {
                AccountActivity.start(this);
            }
            return;
        } else if (item.getItemId() == R.id.action_contact) {
            if(Account.getInstance().isLogin()) {
                Intent intent = new Intent(this, RepositoryActivity.class);
                intent.putExtra("TYPE", DEFAULT_ID + 1);
                startActivity(intent);
            } else {
                AccountActivity.start(this);
            }
            return;
        } else if (item.getItemId() == R.id.action_add_folder) {
            // FolderNameListener checks and creates the folder, and closes the dialog only on a
            // well-formed name.
            TextInputFragment dialog = new TextInputFragment();
            dialog.setTitle(R.string.label_add_folder);
            dialog.setTextChangeListener(new FolderNameListener(dialog));
            dialog.show(getSupportFragmentManager(), TextInputFragment.class.getName());
            return;
        } else if (item.getItemId() == R.id.action_add_rule) {
            if(Account.getInstance().isLogin()) {
                // A blank rule: format 3.0, type SC, one empty part, a random id.
                RuleBean rule = RuleBean.newInstance();
                // parseInt throws NumberFormatException if the account's userId is not a decimal
                // integer.
                rule.setCreator(Integer.parseInt(Account.getInstance().userId));
                ((ScglApplication)getApplication()).currentRule = rule;
                // The rule reaches RuleInfoActivity through ScglApplication.currentRule. The
                // intent carries only the NEW flag.
                Intent intent = new Intent(this, RuleInfoActivity.class);
                intent.putExtra("NEW", true);
                startActivity(intent);
            } else {
                AccountActivity.start(this);
            }
            return;
        } else {
            return;
        }
        PoemInfoActivity.start(this, type, 1);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The tab pager shows the fragment of the picked item; items without a tab stay unpicked.
        return tabs.performClickMenu(item.getItemId());
    }

    @Override
    public void onTabChanged(TabPager.TabEntry<Integer> newTab, TabPager.TabEntry<Integer> oldTab) {
        // extra holds the tab's title string resource id from the tab map, so the title follows
        // the shown tab.
        setTitle(newTab.extra);
    }

    /**
     * Opens the main screen from outside an activity (a push click).
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed when context is not an activity, such as an application or service
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the main screen after signing up and closes the caller.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the caller keeps back from the main screen from returning to it.
        activity.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        //反注册广播
        if(notifyReceiver != null) {
            unregisterReceiver(notifyReceiver);
        }
    }
}
