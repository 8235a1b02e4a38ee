package shanks.scgl.factory.persistence;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import base.AppEvent;

import helper.UserHelper;

import java.util.Date;

import shanks.scgl.factory.model.db.scgl.User;

/**
 * 登录后的账户信息保存
 */
public class Account {
    /**
     * These strings are the stored key names. Changing one orphans any value already saved under
     * the old key.
     */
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

    /**
     * Volatile lets the double-checked lazy init in getInstance publish a fully built object.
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
     * The epoch default keeps isSignedToday false until signAt is set.
     */
    public Date createAt = new Date(0);
    public int signCount;
    public boolean agreePrivacy;
    public Date signAt = new Date(0);

    private Account() {
    }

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
     * Never returns null. With no userId, or no local row for it, an empty User comes back.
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
     * signAt must not be null here.
     */
    public final boolean isSignedToday() {
        return DateUtils.isToday(signAt.getTime());
    }

    /**
     * Counts as logged in only when both userId and token are non-empty.
     */
    public final boolean isLogin() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }

    public final boolean isComplete() {
        // 方法内部单例进行了数据库读取
        User self = getUser();
        return self.isVip();
    }

    /**
     * The file is named after this class's full name, so moving the class loses saved data.
     * apply() writes asynchronously, a null string removes its key, and a null date is stored as
     * 0.
     */
    public final void save(AppEvent context) {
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
                .apply();
    }
}
