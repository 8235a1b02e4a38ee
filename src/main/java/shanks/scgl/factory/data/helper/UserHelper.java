/*
 * Wraps the user endpoints of the remote service and the local User table. The asynchronous
 * methods (update, search, follow, unFollow, black) enqueue a call and report back through a
 * DataSource.Callback. The synchronous methods call execute() and return a value or null, so they
 * block their caller. Every successful path that yields a UserCard hands it to
 * Factory.getUserCenter().dispatch before the caller sees it; the exception is sign, which returns
 * its SignCard without dispatching it. searchLocalFirst combines findFromLocal and
 * findFromNetwork: it tries the database first and falls back to the server.
 */
package shanks.scgl.factory.data.helper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.api.user.UserUpdateModel;
import shanks.scgl.factory.model.card.SignCard;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.User_Table;
import shanks.scgl.factory.model.db.view.SampleUserModel;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.utils.CollectionUtil;

public class UserHelper {

    /**
     * Sends the profile changes in the background. On success the returned card is dispatched to
     * the user center first, and only then passed to callback.onDataLoaded.
     */
    public static void update(UserUpdateModel model, final DataSource.Callback<UserCard> callback) {
        final RemoteService service = NetWork.remote();
        Call<RspModel<UserCard>> call = service.userUpdate(model);
        //网络请求
        call.enqueue(new Callback<RspModel<UserCard>>() {
            @Override
            public void onResponse(Call<RspModel<UserCard>> call, Response<RspModel<UserCard>> response) {
                RspModel<UserCard> rspModel = response.body();
                // Retrofit leaves body() null for non-2xx responses, so a null model follows the
                // same decodeRspCode path as an unsuccessful one. The return after onDataLoaded
                // keeps that error path from also running.
                if (rspModel != null) {
                    if (rspModel.success()) {
                        UserCard userCard = rspModel.getResult();
                        Factory.getUserCenter().dispatch(userCard);
                        callback.onDataLoaded(userCard);
                        return;
                    }
                }
                Factory.decodeRspCode(rspModel, callback);
            }

            // Reached when no response arrived at all, for example on a transport error, and
            // reports the generic network-error string.
            @Override
            public void onFailure(Call<RspModel<UserCard>> call, Throwable t) {
                //网络失败
                callback.onDataNotAvailable(R.string.data_network_error);
            }
        });
    }

    /**
     * Returns the Call after enqueuing it, so the caller can cancel a search it no longer needs.
     * The callback still fires only from this handler.
     */
    public static Call search(String name, final DataSource.Callback<List<UserCard>> callback) {
        final RemoteService service = NetWork.remote();
        Call<RspModel<List<UserCard>>> call = service.userSearch(name);
        call.enqueue(new Callback<RspModel<List<UserCard>>>() {
            @Override
            public void onResponse(Call<RspModel<List<UserCard>>> call, Response<RspModel<List<UserCard>>> response) {
                RspModel<List<UserCard>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    List<UserCard> cards = rspModel.getResult();
                    // The result list is converted to a UserCard array before dispatch, and the
                    // same list is then passed to the caller unchanged.
                    Factory.getUserCenter().dispatch(CollectionUtil.toArray(cards, UserCard.class));
                    callback.onDataLoaded(cards);
                    return;
                }
                Factory.decodeRspCode(rspModel, callback);
            }

            @Override
            public void onFailure(Call<RspModel<List<UserCard>>> call, Throwable t) {
                //网络失败
                callback.onDataNotAvailable(R.string.data_network_error);
            }
        });
        return call;
    }

    /**
     * id is the user to follow. Success and error handling match update: dispatch, then
     * onDataLoaded, otherwise decodeRspCode.
     */
    public static void follow(String id, final DataSource.Callback<UserCard> callback) {
        final RemoteService service = NetWork.remote();
        Call<RspModel<UserCard>> call = service.userFollow(id);
        call.enqueue(new Callback<RspModel<UserCard>>() {
            @Override
            public void onResponse(Call<RspModel<UserCard>> call, Response<RspModel<UserCard>> response) {
                RspModel<UserCard> rspModel = response.body();
                if (rspModel != null) {
                    if (rspModel.success()) {
                        UserCard userCard = rspModel.getResult();
                        Factory.getUserCenter().dispatch(userCard);
                        callback.onDataLoaded(userCard);
                        return;
                    }
                }
                Factory.decodeRspCode(rspModel, callback);
            }

            @Override
            public void onFailure(Call<RspModel<UserCard>> call, Throwable t) {
                callback.onDataNotAvailable(R.string.data_network_error);
            }
        });
    }

    /**
     * Same response handling as follow, but it calls the unfollow endpoint with followId.
     */
    public static void unFollow(String followId, final DataSource.Callback<UserCard> callback) {
        final RemoteService service = NetWork.remote();
        Call<RspModel<UserCard>> call = service.userUnFollow(followId);
        call.enqueue(new Callback<RspModel<UserCard>>() {
            @Override
            public void onResponse(Call<RspModel<UserCard>> call, Response<RspModel<UserCard>> response) {
                RspModel<UserCard> rspModel = response.body();
                if (rspModel != null) {
                    if (rspModel.success()) {
                        UserCard userCard = rspModel.getResult();
                        Factory.getUserCenter().dispatch(userCard);
                        callback.onDataLoaded(userCard);
                        return;
                    }
                }
                Factory.decodeRspCode(rspModel, callback);
            }

            @Override
            public void onFailure(Call<RspModel<UserCard>> call, Throwable t) {
                callback.onDataNotAvailable(R.string.data_network_error);
            }
        });
    }

    /**
     * The flag only chooses between the block and unblock endpoints. Both share one handler, so
     * the caller gets the updated card the same way in either case.
     */
    public static void black(boolean black, String id, final DataSource.Callback<UserCard> callback) {
        final RemoteService service = NetWork.remote();
        Call<RspModel<UserCard>> call;
        if (black)
            call = service.userBlack(id);
        else
            call = service.userUnBlack(id);
        call.enqueue(new Callback<RspModel<UserCard>>() {
            @Override
            public void onResponse(Call<RspModel<UserCard>> call, Response<RspModel<UserCard>> response) {
                RspModel<UserCard> rspModel = response.body();
                if (rspModel != null) {
                    if (rspModel.success()) {
                        UserCard userCard = rspModel.getResult();
                        Factory.getUserCenter().dispatch(userCard);
                        callback.onDataLoaded(userCard);
                        return;
                    }
                }
                Factory.decodeRspCode(rspModel, callback);
            }

            @Override
            public void onFailure(Call<RspModel<UserCard>> call, Throwable t) {
                callback.onDataNotAvailable(R.string.data_network_error);
            }
        });
    }

    /**
     * Reads the local database only. querySingle yields null when no User row has this id.
     */
    public static User findFromLocal(String id) {
        return SQLite.select()
                .from(User.class)
                .where(User_Table.id.eq(id))
                .querySingle();
    }

    /**
     * Blocks on execute(). The User is read from the card, the card is dispatched, and then that
     * User is returned. A null body throws inside the try, and like any I/O error it ends in the
     * catch, so the result is null.
     */
    public static User findFromNetwork(String id) {
        final RemoteService service = NetWork.remote();
        try {
            Response<RspModel<UserCard>> response =
                    service.userFind(id).execute();
            UserCard card = response.body().getResult();
            if (card != null) {
                User user = card.getUser();
                // 数据库的存储并通知
                Factory.getUserCenter().dispatch(card);
                // 最后返回
                return user;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A local row is returned as is, without asking the server. The network lookup runs only on a
     * miss, so this call can block.
     */
    public static User searchLocalFirst(String id) {
        //先查询本地数据库,有数据者优先返回本地的
        User user = findFromLocal(id);
        if (user == null) {
            //如果没有，再查询网络
            user = findFromNetwork(id);
        }
        return user;
    }

    /**
     * Blocks on execute(). Only a successful response with a non-null card is dispatched and
     * returned. An unsuccessful response goes to decodeRspCode with no callback, and every other
     * outcome returns null.
     */
    public static UserCard updateBanner(String bannerUrl) {
        final RemoteService service = NetWork.remote();
        try {
            Response<RspModel<UserCard>> response =
                    service.userBanner(bannerUrl).execute();
            RspModel<UserCard> result = response.body();
            if (result.success()) {
                UserCard card = result.getResult();
                if (card != null) {
                    Factory.getUserCenter().dispatch(card);
                    return card;
                }
            } else {
                Factory.decodeRspCode(result, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the local database only. The three columns are aliased to the names that
     * SampleUserModel is filled from. Rows with followId 0 are dropped, the signed-in account's
     * own row is excluded, and the rest are sorted by name in ascending order.
     */
    public static List<SampleUserModel> getSampleContact() {
        return SQLite.select(
                User_Table.id.withTable().as("id"),
                User_Table.name.withTable().as("name"),
                User_Table.portrait.withTable().as("portrait"))
                .from(User.class)
                .where(User_Table.followId.isNot(0L))
                .and(User_Table.id.notEq(Account.getUserId()))
                .orderBy(User_Table.name, true)
                .queryCustomList(SampleUserModel.class);
    }

    /**
     * Same blocking pattern as updateBanner, except the SignCard is returned without being
     * dispatched anywhere.
     */
    public static SignCard sign() {
        final RemoteService service = NetWork.remote();
        try {
            Response<RspModel<SignCard>> response =
                    service.sign().execute();
            RspModel<SignCard> result = response.body();
            if (result.success()) {
                SignCard card = result.getResult();
                if (card != null) {
                    return card;
                }
            } else {
                Factory.decodeRspCode(result, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when the server reports success. An unsuccessful response goes to
     * decodeRspCode, and a null body or an exception yields false.
     */
    public static boolean openVip(String alipayResult) {
        final RemoteService service = NetWork.remote();
        try {
            Response<RspModel> response =
                    service.openVip(alipayResult, 388).execute();
            RspModel result = response.body();
            if (result.success()) {
                return true;
            } else {
                Factory.decodeRspCode(result, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
