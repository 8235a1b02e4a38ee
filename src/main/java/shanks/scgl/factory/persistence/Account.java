/*
 * Keeps the signed-in account as one process-wide instance mirrored in a private SharedPreferences
 * file named after the class. load fills the instance from that file, the static setters change
 * fields and call save at once, and the query methods read the fields in memory. Login state rests
 * on userId and token together, while VIP status is read from the user row in the local database.
 * Each save writes every field, so the file holds a full snapshot rather than single changes.
 */
package shanks.scgl.factory.persistence;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.Date;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.api.account.AccountRspModel;
import shanks.scgl.factory.model.card.SignCard;
import shanks.scgl.factory.model.db.scgl.User;

/**
 * 登录后的账户信息保存
 */
public class Account {
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_PHONE = "KEY_PHONE";
    private static final String KEY_QQ = "KEY_QQ";
    private static final String KEY_WX_ID = "KEY_WX_ID";
    private static final String KEY_PUSH_ID = "KEY_PUSH_ID";
    private static final String KEY_CREATE_AT = "KEY_CREATE_AT";
    private static final String KEY_SIGN_COUNT = "KEY_SIGN_COUNT";
    private static final String KEY_SIGN_AT = "KEY_SIGN_AT";
    private static final String KEY_AGREE_PRIVACY = "KEY_AGREE_PRIVACY";
    private static final String KEY_IS_BIND = "KEY_IS_BIND";

    /**
     * volatile lets the double-checked locking in getInstance hand any thread a fully built
     * object.
     */
    public static volatile Account instance;
    public String userId;
    public String account;
    public String token; // 非登陆情况下为空, 所以也是标注是否登陆的标识
    public String phone;
    public String qq;
    public String wxId;
    public String pushId;
    /**
     * Starts at the epoch rather than null so save and isSignedToday work before any value is set;
     * signAt follows the same rule.
     */
    public Date createAt = new Date(0);
    public int signCount;
    public boolean agreePrivacy;
    public Date signAt = new Date(0);
    // 设备的推送Id是否已经绑定到了服务器
    public boolean isBind;

    private Account() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static Account getInstance() {
        if (instance == null) {
            synchronized (Account.class) {
                if (instance == null)
                    instance = new Account();
            }
        }
        return instance;
    }

    /**
     * Looks the user up locally only when userId is set; with no id or no stored row it returns a
     * blank User instead of null, so callers need no null check.
     */
    public final User getUser() {
        User user = null;
        if (!TextUtils.isEmpty(userId)) {
            user = UserHelper.findFromLocal(userId);
        }
        if (user == null)
            user = new User();
        return user;
    }

    /**
     * With the default epoch signAt this is false, so a fresh or never-signed account counts as
     * not signed today.
     */
    public final boolean isSignedToday() {
        return DateUtils.isToday(signAt.getTime());
    }

    public final boolean isLogin() {
        // Both must be non-empty, and an empty string counts the same as null, so a stored token
        // alone is not a login.
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }

    public final boolean isComplete() {
        // 方法内部单例进行了数据库读取
        User self = getUser();
        // When no local row exists the check runs on a blank User, so the answer is whatever isVip
        // gives an empty user.
        return self.isVip();
    }

    /**
     * A null date is stored as 0, which load turns back into the epoch rather than null; apply
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    public final void save(Context context) {
        context.getSharedPreferences(Account.class.getName(), Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_ACCOUNT, account)
                .putString(KEY_TOKEN, token)
                .putString(KEY_PUSH_ID, pushId)
                .putString(KEY_PHONE, phone)
                .putString(KEY_QQ, qq)
                .putString(KEY_WX_ID, wxId)
                .putLong(KEY_CREATE_AT, createAt != null ? createAt.getTime() : 0)
                .putLong(KEY_SIGN_AT, signAt != null ? signAt.getTime() : 0)
                .putInt(KEY_SIGN_COUNT, signCount)
                .putBoolean(KEY_AGREE_PRIVACY, agreePrivacy)
                .putBoolean(KEY_IS_BIND, isBind)
                .apply();
    }

    /**
     * Reads back what save wrote (Factory.setup calls it at start).
     */
    public static void load(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences(Account.class.getName(),
                Context.MODE_PRIVATE);
        // Fills the shared instance in place, so references already taken from getInstance see the
        // loaded values; missing keys give null strings, epoch dates, 0 and false.
        Account account = getInstance();
        account.userId = sp.getString(KEY_USER_ID, null);
        account.account = sp.getString(KEY_ACCOUNT, null);
        account.token = sp.getString(KEY_TOKEN, null);
        account.pushId = sp.getString(KEY_PUSH_ID, null);
        account.phone = sp.getString(KEY_PHONE, null);
        account.qq = sp.getString(KEY_QQ, null);
        account.wxId = sp.getString(KEY_WX_ID, null);
        account.createAt = new Date(sp.getLong(KEY_CREATE_AT, 0));
        account.signAt = new Date(sp.getLong(KEY_SIGN_AT, 0));
        account.signCount = sp.getInt(KEY_SIGN_COUNT, 0);
        account.agreePrivacy = sp.getBoolean(KEY_AGREE_PRIVACY, false);
        account.isBind = sp.getBoolean(KEY_IS_BIND, false);
    }

    public static String getUserId() {
        return getInstance().userId;
    }

    public static String getToken() {
        return getInstance().token;
    }

    public static String getPushId() {
        return getInstance().pushId;
    }

    /**
     * A new push id must be bound to the account again.
     */
    public static void setPushId(String pushId) {
        Account account = getInstance();
        account.pushId = pushId;
        // Clearing isBind marks the new id as still to be sent, and the save that follows keeps
        // that flag across restarts.
        account.isBind = false;
        account.save(Factory.app());
    }

    public static void setBind(boolean isBind) {
        Account account = getInstance();
        account.isBind = isBind;
        account.save(Factory.app());
    }

    /**
     * Keeps the account the server answered a login with.
     */
    public static void login(AccountRspModel model) {
        Account account = getInstance();
        // Only the fields the response carries are replaced; pushId, wxId, sign data and isBind
        // keep their previous values.
        account.token = model.getToken();
        account.account = model.getAccount();
        account.phone = model.getPhone();
        account.qq = model.getQqId();
        account.createAt = model.getCreateAt();
        // A response without a user leaves userId null, so isLogin reports logged out even though
        // a token was just stored.
        account.userId = model.getUser() != null ? model.getUser().getId() : null;
        account.save(Factory.app());
    }

    public static boolean hasSigned() {
        return getInstance().isSignedToday();
    }

    public static void sign(SignCard card) {
        Account account = getInstance();
        // The server's last sign time and running count replace the local ones, so isSignedToday
        // reflects this card right away.
        account.signAt = card.getLastSignAt();
        account.signCount = card.getCount();
        account.save(Factory.app());
    }

    public static boolean isVIP() {
        // Goes through getUser, so each call reads the local database.
        return getInstance().isComplete();
    }
}
