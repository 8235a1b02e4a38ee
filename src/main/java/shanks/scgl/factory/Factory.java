/*
 * Central access point for the data layer: one hidden singleton holds a four-thread pool, a
 * single-thread executor and a shared Gson, reached through static methods. setup() opens the
 * DBFlow databases and then loads the account and preference stores. decodeRspCode turns server
 * response codes into string resources, passing them to the caller's failure callback or showing a
 * toast. Push payloads enter through the dispatchPush overloads, are decoded entity by entity with
 * the shared Gson and handed to the matching data center, after which arrival is reported to the
 * server in the background.
 */
package shanks.scgl.factory;

import android.annotation.SuppressLint;

import shanks.scgl.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.anthology.AnthCenter;
import shanks.scgl.factory.data.anthology.AnthDispatcher;
import shanks.scgl.factory.data.anthology.KeepCenter;
import shanks.scgl.factory.data.anthology.KeepDispatcher;
import shanks.scgl.factory.data.comment.CommentCenter;
import shanks.scgl.factory.data.comment.CommentDispatcher;
import shanks.scgl.factory.data.favor.FavorCenter;
import shanks.scgl.factory.data.favor.FavorDispatcher;
import shanks.scgl.factory.data.group.GroupCenter;
import shanks.scgl.factory.data.group.GroupDispatcher;
import shanks.scgl.factory.data.helper.CommentHelper;
import shanks.scgl.factory.data.helper.FavorHelper;
import shanks.scgl.factory.data.helper.MessageHelper;
import shanks.scgl.factory.data.helper.PushHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.data.message.MessageCenter;
import shanks.scgl.factory.data.message.MessageDispatcher;
import shanks.scgl.factory.data.poem.PoemCenter;
import shanks.scgl.factory.data.poem.PoemDispatcher;
import shanks.scgl.factory.data.user.UserCenter;
import shanks.scgl.factory.data.user.UserDispatcher;
import shanks.scgl.factory.data.user.VisitCenter;
import shanks.scgl.factory.data.user.VisitDispatcher;
import shanks.scgl.factory.data.weibo.WeiboCenter;
import shanks.scgl.factory.data.weibo.WeiboDispatcher;
import shanks.scgl.factory.model.api.PushCard;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.model.card.FavorCard;
import shanks.scgl.factory.model.card.GroupCard;
import shanks.scgl.factory.model.card.GroupMemberCard;
import shanks.scgl.factory.model.card.MessageCard;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.persistence.AppPref;
import shanks.scgl.factory.persistence.Preference;
import shanks.scgl.factory.utils.BroadCastUtil;
import shanks.scgl.factory.utils.DBFlowExclusionStrategy;

@SuppressLint("StaticFieldLeak")
public class Factory {

    /**
     * Created in the static initializer when the class is first used, so the executors and Gson
     * exist before any static method reaches them.
     */
    @SuppressLint("StaticFieldLeak")
    private static final Factory instance;

    private final Executor executor; // 线程池
    private final Executor singleTask; // 单线程池
    private final Gson gson; // 全局 Gson

    static {
        instance = new Factory();
    }

    private Factory() {
        // 新建四个线程的线程池
        executor = Executors.newFixedThreadPool(4);
        singleTask = Executors.newSingleThreadExecutor();
        // Dates are read and written with this pattern, which carries no time zone, and the
        // DBFlowExclusionStrategy applies to every conversion done through getGson().
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                .setExclusionStrategies(new DBFlowExclusionStrategy())
                .create();
    }

    /**
     * The database is initialised first, opening its databases at once, and only then are Account,
     * Preference and AppPref loaded; each step takes app() as its Context, so this needs a live
     * Application.
     */
    public static void setup() {
        // 初始化数据库
        FlowManager.init(new FlowConfig.Builder(app())
                .openDatabasesOnInit(true)
                .build());
        Account.load(app());
        Preference.load(app());
        AppPref.load(app());
    }

    public static Application app() {
        // setup, logout and the push broadcasts all get their Context from here.
        return Application.getInstance();
    }

    /**
     * 异步运行 单利的线程池获取
     *
     * @param runnable Runnable
     */
    public static void runOnAsync(Runnable runnable) {
        // Up to four runnables execute at once with no ordering between them; extra tasks wait in
        // the pool's queue.
        instance.executor.execute(runnable);
    }

    public static void runOnSingleTask(Runnable runnable) {
        // Runnables run one at a time on a single worker in submission order, so tasks that must
        // not overlap belong here.
        instance.singleTask.execute(runnable);
    }

    public static Gson getGson() {
        return instance.gson;
    }

    /**
     * Maps a RspModel code to a string resource. A null model is reported as a service error, and
     * code 1 is success, returning without touching the callback. Code 2001 is the one case that
     * skips the callback: it toasts the token error and logs the account out. Any unlisted code
     * becomes the unknown error, e.g. code 4009 reaches the callback as data_rsp_error_unknown.
     */
    public static void decodeRspCode(RspModel model, DataSource.FailedCallback callback) {
        if (model == null) {
            decodeRspCode(R.string.data_rsp_error_service, callback);
            return;
        }
        switch (model.getCode()) {
            case 1:
                return;
            case 5001:
                decodeRspCode(R.string.data_rsp_error_service, callback);
                break;
            case 5002:
                decodeRspCode(R.string.data_rsp_error_service_busy, callback);
                break;
            case 5003:
                decodeRspCode(R.string.data_rsp_error_oss_perm_grant, callback);
                break;
            case 4001:
                decodeRspCode(R.string.data_rsp_error_parameters, callback);
                break;
            case 4002:
                decodeRspCode(R.string.data_rsp_error_parameters_exist_account, callback);
                break;
            case 4003:
                decodeRspCode(R.string.data_rsp_error_parameters_exist_name, callback);
                break;
            case 4004:
                decodeRspCode(R.string.data_rsp_error_parameters_exist_phone, callback);
                break;
            case 4005:
                decodeRspCode(R.string.data_rsp_error_parameters_exist_email, callback);
                break;
            case 4008:
                decodeRspCode(R.string.data_rsp_error_parameters_exist_sina, callback);
                break;
            case 4007:
                decodeRspCode(R.string.data_rsp_error_parameters_exist_qq, callback);
                break;
            case 4006:
                decodeRspCode(R.string.data_rsp_error_parameters_identity_code, callback);
                break;
            case 2010:
                decodeRspCode(R.string.data_rsp_error_account_no_permission, callback);
                break;
            case 2001:
                Application.showToast(R.string.data_rsp_error_account_token);
                instance.logout();
                break;
            case 2002:
                decodeRspCode(R.string.data_rsp_error_account_login, callback);
                break;
            case 2003:
                decodeRspCode(R.string.data_rsp_error_account_register, callback);
                break;
            case 2008:
                decodeRspCode(R.string.data_rsp_error_account_locked, callback);
                break;
            case 4041:
                decodeRspCode(R.string.data_rsp_error_not_found_user, callback);
                break;
            case 4042:
                decodeRspCode(R.string.data_rsp_error_not_found_group, callback);
                break;
            case 4043:
                decodeRspCode(R.string.data_rsp_error_not_found_group_member, callback);
                break;
            case 3001:
                decodeRspCode(R.string.data_rsp_error_create_user, callback);
                break;
            case 3002:
                decodeRspCode(R.string.data_rsp_error_create_group, callback);
                break;
            case 3003:
                decodeRspCode(R.string.data_rsp_error_create_message, callback);
                break;
            case 3004:
                decodeRspCode(R.string.data_rsp_error_create_weibo, callback);
                break;
            case 3005:
                decodeRspCode(R.string.data_rsp_error_create_comment, callback);
                break;
            case 4044:
                decodeRspCode(R.string.data_rsp_error_not_found_weibo, callback);
                break;
            case 6001:
                decodeRspCode(R.string.data_rsp_error_business_too_many_follow, callback);
                break;
            case 6002:
                decodeRspCode(R.string.data_rsp_error_business_no_sufficient_point, callback);
                break;
            case 6003:
                decodeRspCode(R.string.data_rsp_error_business_already_marked, callback);
                break;
            case 6004:
                decodeRspCode(R.string.data_rsp_error_business_anth_not_empty, callback);
                break;
            case 6005:
                decodeRspCode(R.string.data_rsp_error_business_anth_is_full, callback);
                break;
            case 6008:
                decodeRspCode(R.string.data_rsp_error_business_is_black, callback);
                break;
            case 6007:
                decodeRspCode(R.string.data_rsp_error_business_not_vip, callback);
                break;
            case 6006:
                decodeRspCode(R.string.data_rsp_error_business_poem_already_bind, callback);
                break;
            case 4045:
                decodeRspCode(R.string.data_rsp_error_not_found_anth, callback);
                break;
            case 4047:
                decodeRspCode(R.string.data_rsp_error_not_found_keep, callback);
                break;
            case 4046:
                decodeRspCode(R.string.data_rsp_error_not_found_poem, callback);
                break;
            case 2007:
                decodeRspCode(R.string.data_rsp_error_account_email_not_bind, callback);
                break;
            case 2006:
                decodeRspCode(R.string.data_rsp_error_account_phone_not_bind, callback);
                break;
            case 2005:
                decodeRspCode(R.string.data_rsp_error_account_sina_not_bind, callback);
                break;
            case 2004:
                decodeRspCode(R.string.data_rsp_error_account_qq_not_bind, callback);
                break;
            default:
                decodeRspCode(R.string.data_rsp_error_unknown, callback);
                break;
        }
    }

    /**
     * With a callback the resource id goes to onDataNotAvailable and no toast appears; with a null
     * callback the message is shown as a toast instead.
     */
    private static void decodeRspCode(int resId, DataSource.FailedCallback callback) {
        if (callback != null) {
            callback.onDataNotAvailable(resId);
        } else {
            Application.showToast(resId);
        }
    }

    /**
     * 触发退出操作
     */
    private void logout() {
        // Delegates to the Application to end the account session; used for the invalid-token
        // response and for the push type -1.
        app().accountLogout();
    }

    /**
     * 分发从推送中来的消息，
     *
     * @param cards List<PushCard>
     */
    public static void dispatchPush(List<PushCard> cards) {
        // Pushes are handled only while an account is logged in; a null or empty list is ignored,
        // and each card goes through the single-card overload in list order.
        if (!Account.getInstance().isLogin())
            return;
        if(cards != null && cards.size() != 0)
            for(PushCard card : cards)
                dispatchPush(card);
    }

    /**
     * 分发从推送中来的消息，
     *
     * @param str json
     */
    public static void dispatchPush(String str) {
        // 首先检查有没有登录
        if (!Account.getInstance().isLogin())
            return;
        // 反序列化
        PushCard card = PushCard.decode(str);
        // A null result from PushCard.decode is dropped, and no arrival is reported for it.
        if (card == null)
            return;
        dispatchPush(card);
    }

    /**
     * Push 分发的事情
     *
     * @param pushCard PushCard
     */
    public static void dispatchPush(PushCard pushCard) {
        // Entities are handled in order and unknown types are ignored; this overload does not
        // check login itself but relies on its callers. Where a broadcast is sent, it fires only
        // when the item is not yet found locally, and the card is dispatched to its center in
        // either case.
        for (PushCard.Entity entity : pushCard.getEntities()) {
            switch (entity.type) {
                // Returns at once, so later entities are skipped and PushHelper.arrive is not
                // called for this card.
                case -1: // 账户退出 我方登录在别的设备上，本设备被挤下去
                    Application.showToast(R.string.data_account_login_other_device);
                    // 退出操作
                    instance.logout();
                    return; // 停止 消息的继续分发
                case 200: // 发送或收到消息
                {
                    MessageCard messageCard = getGson().fromJson(entity.content, MessageCard.class);
                    // The local lookup runs before dispatch, so it sees the state from before this
                    // push.
                    if (messageCard != null && MessageHelper.findFromLocal(messageCard.getId()) == null) {
                        BroadCastUtil.sendNotifyBroadCast(app(), 24592);
                    }
                    getMessageCenter().dispatch(messageCard);
                }
                break;
                case 1001: // 人
                {
                    UserCard userCard = getGson().fromJson(entity.content, UserCard.class);
                    if (userCard != null) {
                        User user = UserHelper.findFromLocal(userCard.getId());
                        // The broadcast fires when the user is not found locally or its fansId is
                        // 0.
                        if (user == null || user.getFansId() == 0) {
                            BroadCastUtil.sendNotifyBroadCast(app(), 24588);
                        }
                    }
                    getUserCenter().dispatch(userCard);
                }
                break;
                case 1002: // 群
                {
                    GroupCard groupCard = getGson().fromJson(entity.content,
                            GroupCard.class);
                    getGroupCenter().dispatch(groupCard);
                }
                break;
                case 1003: // 群成员
                {
                    // The TypeToken keeps the List's element type, which a plain List.class would
                    // lose to erasure, so Gson builds GroupMemberCard objects.
                    Type type = new TypeToken<List<GroupMemberCard>>() {
                    }.getType();
                    List<GroupMemberCard> cards = getGson().fromJson(entity.content, type);
                    // The parsed list is passed on as a GroupMemberCard array.
                    getGroupCenter().dispatch(cards.toArray(new GroupMemberCard[0]));
                }
                break;
                case 1004: // 评论
                {
                    CommentCard commentCard = getGson().fromJson(entity.content, CommentCard.class);
                    if (commentCard != null && CommentHelper.findFromLocal(commentCard.getId()) == null) {
                        BroadCastUtil.sendNotifyBroadCast(app(), 24587);
                    }
                    getCommentCenter().dispatch(commentCard);
                }
                break;
                case 1005: // 回复
                {
                    // Replies share CommentCard and CommentHelper with type 1004 but send a
                    // different broadcast code.
                    CommentCard replyCard = getGson().fromJson(entity.content, CommentCard.class);
                    if (replyCard != null && CommentHelper.findFromLocal(replyCard.getId()) == null) {
                        BroadCastUtil.sendNotifyBroadCast(app(), 24589);
                    }
                    getCommentCenter().dispatch(replyCard);
                }
                break;
                case 1006: //点赞
                {
                    FavorCard zanCard = getGson().fromJson(entity.content, FavorCard.class);
                    // Likes are looked up by the pair getWid() and getUid() rather than by a
                    // single id.
                    if (zanCard != null && FavorHelper.findZanFromLocal(zanCard.getWid(), zanCard.getUid()) == null) {
                        BroadCastUtil.sendNotifyBroadCast(app(), 24590);
                    }
                    getFavorCenter().dispatch(zanCard);
                }
                break;
                case 2001: // 群成员
                {
                    // Handled the same way as type 1003.
                    Type type = new TypeToken<List<GroupMemberCard>>() {
                    }.getType();
                    List<GroupMemberCard> cards = getGson().fromJson(entity.content, type);
                    getGroupCenter().dispatch(cards.toArray(new GroupMemberCard[0]));
                }
                break;
                case 8001: // 更新用户信息
                {
                    // User updates go to the user center without any broadcast, unlike type 1001.
                    UserCard userCard = getGson().fromJson(entity.content, UserCard.class);
                    getUserCenter().dispatch(userCard);
                }
                break;
            }
        }
        // 收到消息回调
        runOnAsync(new Runnable() {
            @Override
            public void run() {
                // 发送一个标志到服务器表示当前消息已经收到了
                PushHelper.arrive(pushCard.getId());
            }
        });
    }

    /**
     * Each getter returns what its dispatcher's instance() gives, typed as the matching center
     * interface, so callers depend only on the interface.
     */
    public static UserCenter getUserCenter() {
        return UserDispatcher.instance();
    }

    public static MessageCenter getMessageCenter() {
        return MessageDispatcher.instance();
    }

    public static GroupCenter getGroupCenter() {
        return GroupDispatcher.instance();
    }

    public static WeiboCenter getWeiboCenter() {
        return WeiboDispatcher.instance();
    }

    public static CommentCenter getCommentCenter() {
        return CommentDispatcher.instance();
    }

    public static FavorCenter getFavorCenter() {
        return FavorDispatcher.instance();
    }

    public static PoemCenter getPoemCenter() {
        return PoemDispatcher.instance();
    }

    public static AnthCenter getAnthCenter() {
        return AnthDispatcher.instance();
    }

    public static VisitCenter getVisitCenter() {
        return VisitDispatcher.instance();
    }

    public static KeepCenter getKeepCenter() {
        return KeepDispatcher.instance();
    }
}
