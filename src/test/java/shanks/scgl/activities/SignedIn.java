/*
 * A JUnit rule that starts a ReplacementServer and points NetWork at it for one test, then stops
 * it and clears the address. register runs verify, then reads the issued SMS code from the server,
 * then runs register, waiting after each step. login signs an existing phone in again. Both add
 * the same country prefix and password, so a phone registered here can later be logged in by
 * number alone.
 */
package shanks.scgl.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.atomic.AtomicBoolean;

import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.server.ReplacementServer;

/**
 * The replacement server for one test, the app pointed at it; registers or logs in through the
 * app's AccountHelper, with the SMS code the server sent.
 */
public final class SignedIn extends ExternalResource {
    /**
     * Public so tests can reach the server directly, for example setAdmin.
     */
    public ReplacementServer server;

    @Override
    protected void before() {
        server = ReplacementServer.start(0);
        NetWork.setBaseUrl(server.baseUrl());
    }

    @Override
    protected void after() {
        // lets ButterKnife's click debouncing re-enable clicks before the looper is reset
        shadowOf(Looper.getMainLooper()).idle();
        NetWork.setBaseUrl(null);
        server.stop();
    }

    public void register(String phone, String name) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        DataSource.Callback<User> cb = callback(done);
        AccountHelper.verify(new RegisterModel("+86 " + phone, "secret1", name, "push-1"), cb);
        DataTestSupport.await(done::get);
        // The flag is reused for the second step and must be false again, or the next await would
        // return at once.
        done.set(false);
        // Read only after verify's callback has fired, so the server has already issued the code.
        String code = server.lastCode("+86 " + phone);
        AccountHelper.register(new RegisterModel("+86 " + phone, "secret1", name, code, "push-1"), cb);
        DataTestSupport.await(done::get);
    }

    public static void login(String phone) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AccountHelper.login(new LoginModel(null, "+86 " + phone, "secret1", "push-1"), callback(done));
        DataTestSupport.await(done::get);
    }

    /**
     * Both outcomes set done, so the waits end even when the call fails; a failure shows up only
     * in later checks.
     */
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
