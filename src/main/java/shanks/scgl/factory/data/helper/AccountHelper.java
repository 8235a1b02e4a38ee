/*
 * Sends account requests through the remote service and turns each answer into a local User. The
 * requests cover registration, verification, several kinds of login, binding, password change and
 * push binding. Most methods only enqueue an asynchronous call whose answer goes to
 * AccountRspCallback. That callback saves the user, updates Account and notifies the caller, then
 * either marks the account bound or chains into bindPush. launch is the exception: it runs its
 * call synchronously on the calling thread and hands any returned user card to the user center.
 */
package shanks.scgl.factory.data.helper;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.api.account.AccountRspModel;
import shanks.scgl.factory.model.api.account.LaunchModel;
import shanks.scgl.factory.model.api.account.Login3rdModel;
import shanks.scgl.factory.model.api.account.Login4OModel;
import shanks.scgl.factory.model.api.account.LoginIcModel;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.api.account.Register3rdModel;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.api.account.StringParamModel;
import shanks.scgl.factory.model.api.user.Bind3rdModel;
import shanks.scgl.factory.model.api.user.BindModel;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.persistence.Account;

public class AccountHelper {

    public static void register(final RegisterModel model, final DataSource.Callback<User> callback) {
        NetWork.remote().accountRegister(model).enqueue(new AccountRspCallback(callback));
    }

    public static void register(final Register3rdModel model, final DataSource.Callback<User> callback) {
        NetWork.remote().accountRegister3rd(model).enqueue(new AccountRspCallback(callback));
    }

    public static void verify(final RegisterModel model, final DataSource.Callback<User> callback) {
        NetWork.remote().accountVerify(model).enqueue(new AccountRspCallback(callback));
    }

    public static void login(final LoginModel model, final DataSource.Callback<User> callback) {
        NetWork.remote().accountLogin(model).enqueue(new AccountRspCallback(callback));
    }

    public static void login(final Login3rdModel model, final DataSource.Callback<User> callback) {
        NetWork.remote().login3rd(model).enqueue(new AccountRspCallback(callback));
    }

    public static void login(final LoginIcModel model, final DataSource.Callback<User> callback) {
        NetWork.remote().loginIc(model).enqueue(new AccountRspCallback(callback));
    }

    /**
     * No callback is given, so a success still saves the user and logs in but nobody is told, and
     * errors reach decodeRspCode with a null callback.
     */
    public static void login4O(final Login4OModel model) {
        NetWork.remote().login4O(model).enqueue(new AccountRspCallback(null));
    }

    public static void getIc(final LoginIcModel model, final DataSource.Callback<User> callback) {
        NetWork.remote().getIc(model).enqueue(new AccountRspCallback(callback));
    }

    public static void bind(final Bind3rdModel model, final DataSource.Callback<User> callback) {
        NetWork.remote().bind3rd(model).enqueue(new AccountRspCallback(callback));
    }

    public static void bind(final BindModel model, final DataSource.Callback<User> callback) {
        NetWork.remote().bind(model).enqueue(new AccountRspCallback(callback));
    }

    public static void getUserIc(final BindModel model, final DataSource.Callback<User> callback) {
        NetWork.remote().getUserIc(model).enqueue(new AccountRspCallback(callback));
    }

    /**
     * When no push id is stored, this returns without a request and without ever calling the
     * callback.
     */
    public static void bindPush(final DataSource.Callback<User> callback) {
        String pushId = Account.getPushId();
        if (TextUtils.isEmpty(pushId))
            return;
        StringParamModel model = new StringParamModel(pushId);
        NetWork.remote().accountBind(model).enqueue(new AccountRspCallback(callback));
    }

    /**
     * An empty password returns silently and the callback is never called.
     */
    public static void changPwd(String pwd, final DataSource.Callback<User> callback) {
        if (TextUtils.isEmpty(pwd))
            return;
        NetWork.remote().changePwd(pwd).enqueue(new AccountRspCallback(callback));
    }

    /**
     * Blocks on call.execute(), so it must run off the main thread. The current token is sent
     * along with the device data, and any exception is only printed.
     */
    public static void launch(String imei, String udid, String os, String version) {
        LaunchModel model = new LaunchModel(imei, os, version, udid, Account.getToken());
        RemoteService service = NetWork.remote();

        try {
            Call<RspModel<UserCard>> call = service.deviceLaunch(model);
            Response<RspModel<UserCard>> response = call.execute();
            RspModel<UserCard> rspModel = response.body();
            UserCard userCard = rspModel.getResult();
            if (userCard != null) {
                Factory.getUserCenter().dispatch(userCard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every enqueued account call. A successful body with a result logs the user in, and a
     * successful body without one yields onDataLoaded(null). Anything else goes to decodeRspCode,
     * and a transport failure reports the network-error string.
     */
    private static class AccountRspCallback implements Callback<RspModel<AccountRspModel>> {

        /**
         * May be null because login4O passes null, hence the check before each direct use.
         */
        final DataSource.Callback<User> callback;

        AccountRspCallback(final DataSource.Callback<User> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<RspModel<AccountRspModel>> call, Response<RspModel<AccountRspModel>> response) {
            RspModel<AccountRspModel> rspModel = response.body();
            if (rspModel != null && rspModel.success()) {
                AccountRspModel model = rspModel.getResult();
                if (model == null) {
                    if (callback != null)
                        callback.onDataLoaded(null);
                    return;
                }
                // The user is saved to the database before Account.login records the model, and
                // both happen before the caller receives the user.
                User user = model.getUser();
                DbHelper.save(User.class, user);
                Account.login(model);

                if (callback != null)
                    callback.onDataLoaded(user);
                // bindPush reuses the same callback, so when the account is not yet bound the
                // caller can get a second onDataLoaded once the push-binding request answers.
                if (model.isBind()) {
                    Account.setBind(true);
                } else {
                    bindPush(callback);
                }
            } else {
                // Also reached when the body is null, so rspModel may be null here.
                Factory.decodeRspCode(rspModel, callback);
            }
        }

        @Override
        public void onFailure(Call<RspModel<AccountRspModel>> call, Throwable t) {
            if (callback != null)
                callback.onDataNotAvailable(R.string.data_network_error);
        }
    }
}
