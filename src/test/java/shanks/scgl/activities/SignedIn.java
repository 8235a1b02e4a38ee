package shanks.scgl.activities;

import java.util.concurrent.atomic.AtomicBoolean;

import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.server.ReplacementServer;

/** Registers or logs in through the app's AccountHelper, with the SMS code the server sent. */
public final class SignedIn {
    public static void register(ReplacementServer server, String phone, String name) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        DataSource.Callback<User> cb = callback(done);
        AccountHelper.verify(new RegisterModel("+86 " + phone, "secret1", name, "push-1"), cb);
        DataTestSupport.await(done::get);
        done.set(false);
        String code = server.lastCode("+86 " + phone);
        AccountHelper.register(new RegisterModel("+86 " + phone, "secret1", name, code, "push-1"), cb);
        DataTestSupport.await(done::get);
    }

    public static void login(String phone) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AccountHelper.login(new LoginModel(null, "+86 " + phone, "secret1", "push-1"), callback(done));
        DataTestSupport.await(done::get);
    }

    private static DataSource.Callback<User> callback(AtomicBoolean done) {
        return new DataSource.Callback<User>() {
            @Override
            public void onDataLoaded(User user) {
                done.set(true);
            }

            @Override
            public void onDataNotAvailable(int strRes) {
                done.set(true);
            }
        };
    }
}
