/*
 * Helpers for people-screen tests that go through the app's own helpers and wait with
 * DataTestSupport.await. register asks for an SMS code, reads it from the ReplacementServer and
 * signs up. login logs in with the same password. essay publishes a post and returns its id.
 * Result is the callback that each of these waits on.
 */
package shanks.scgl.factory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.api.weibo.EssayContent;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.server.ReplacementServer;

/** Accounts and posts for the people screens' tests, made through the app's helpers. */
public final class PeopleSupport {
    /** Hands on what a helper delivers. */
    public static class Result<T> implements DataSource.Callback<T> {
        /**
         * Both fields are volatile because a helper may deliver on another thread than the one
         * polling in await.
         */
        public volatile T data;
        public volatile boolean done;

        public void onDataLoaded(T t) {
            data = t;
            done = true;
        }

        public void onDataNotAvailable(int strRes) {
            // On failure done is set but data stays null, and the waits here poll data, so a
            // failed call ends only at await's timeout.
            done = true;
        }
    }

    /** Registers with the SMS code the server sent; the new account is the logged-in one. */
    public static User register(ReplacementServer server, String phone, String name) throws Exception {
        // The outcome of the code request is not checked; the wait below is on the server having a
        // code for the phone.
        AccountHelper.verify(new RegisterModel("+86 " + phone, "password1", name, null), new Result<>());
        DataTestSupport.await(() -> server.lastCode(phone) != null);
        Result<User> user = new Result<>();
        AccountHelper.register(new RegisterModel("+86 " + phone, "password1", name, server.lastCode(phone), null), user);
        // The wait covers both the delivered user and the account state, so the caller may rely on
        // being logged in.
        DataTestSupport.await(() -> user.data != null && Account.getInstance().isLogin());
        return user.data;
    }

    public static void login(String phone) throws Exception {
        Result<User> user = new Result<>();
        AccountHelper.login(new LoginModel(null, "+86 " + phone, "password1", null), user);
        DataTestSupport.await(() -> user.data != null);
    }

    /** Publishes an essay of the logged-in account; its id. */
    public static String essay(String text) throws Exception {
        return essay(text, null);
    }

    /** Publishes an essay into the anthology; its id. */
    public static String essay(String text, String anthId) throws Exception {
        WeiboCreateModel model = new WeiboCreateModel();
        model.setAnthId(anthId);
        // An essay post is type 2 with an EssayContent. essay(text) passes null as anthId.
        model.setType(2);
        EssayContent essay = new EssayContent();
        essay.setContent(text);
        model.setEssayContent(essay);
        Result<WeiboCard> card = new Result<>();
        WeiboHelper.publishEssay(model, card);
        DataTestSupport.await(() -> card.data != null);
        // The wait above guarantees card.data is set, so getId cannot hit null here.
        return card.data.getId();
    }

    /** Waits until the adapter holds n items. */
    public static void awaitItems(RecyclerAdapter<?> adapter, int n) throws Exception {
        // The adapter may still be null while the screen sets up. The count must equal n exactly,
        // so a list that passes n keeps the wait going.
        DataTestSupport.await(() -> adapter != null && adapter.getItems().size() == n);
    }

    public static void click(Activity activity, View view) {
        // Idling the main looper lets work posted by the click handler run before the test
        // asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
