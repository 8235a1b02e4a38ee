/*
 * Stands up a JDK HttpServer on a free local port with login and bind endpoints, points NetWork at
 * it, and logs in through AccountHelper. Each handler records the method, body and token header
 * under its name. It replies with a code-1 envelope whose result is the ACCOUNT JSON, with isBind
 * false for login and true for bind. The test waits for the user, the bind request and the bound
 * state together, then checks the recorded requests and the stored account.
 */
package shanks.scgl.factory.data.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static shanks.scgl.factory.DataTestSupport.await;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.persistence.Account;

/**
 * Login through Retrofit against a server in the test: the reply (RspModel) logs the account in
 * and stores the user; the next request (binding the push id) carries the account's token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountHelperTest {
    /**
     * %s is filled with false or true by String.format, so the same account reply serves both
     * endpoints.
     */
    private static final String ACCOUNT = "{\"user\":{\"id\":\"u1\",\"name\":\"李白\"},\"account\":\"libai\","
            + "\"token\":\"tok-1\",\"isBind\":%s,\"createAt\":\"2020-01-02T03:04:05.000\"}";

    private HttpServer server;
    /**
     * Handlers run on the server's threads while the test reads, hence a concurrent map.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws IOException {
        Factory.setup();
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/account/login", exchange -> answer(exchange, "login", String.format(ACCOUNT, false)));
        server.createContext("/account/bind", exchange -> answer(exchange, "bind", String.format(ACCOUNT, true)));
        server.start();
        NetWork.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Resetting the base URL keeps later code from reaching the stopped server.
        NetWork.setBaseUrl(null);
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String name, String result) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[1024];
            // Reads until read returns -1 (or 0), keeping the request body as raw bytes decoded as
            // UTF-8 below.
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        // getFirst gives null when the header is absent, which is recorded as "token=null".
        String token = exchange.getRequestHeaders().getFirst("token");
        seen.put(name, exchange.getRequestMethod() + " " + body.toString("UTF-8") + " token=" + token);
        byte[] reply = ("{\"code\":1,\"message\":\"ok\",\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // The length is that of the UTF-8 bytes, not of the characters, since 李白 takes more than
        // one byte per character.
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    @Test
    public void loginStoresAccountAndSendsTokenAfterwards() throws Exception {
        // The push id is set before login, and bind later sends it as its param.
        Account.setPushId("push-1");
        final User[] loaded = new User[1];
        AccountHelper.login(new LoginModel("libai", null, "secret", "push-1"), new DataSource.Callback<User>() {
            @Override
            public void onDataLoaded(User user) {
                loaded[0] = user;
            }

            @Override
            public void onDataNotAvailable(int strRes) {
            }
        });
        await(() -> loaded[0] != null && seen.containsKey("bind") && Account.getInstance().isBind);

        assertTrue(seen.get("login"), seen.get("login").startsWith("POST {\"account\":\"libai\""));
        // The login request must carry no token, because the token only comes in its reply.
        assertTrue(seen.get("login").endsWith("token=null"));
        // The exact record shows that bind used PUT, sent the push id, and carried tok-1 from the
        // login reply.
        assertEquals("PUT {\"param\":\"push-1\"} token=tok-1", seen.get("bind"));
        assertEquals("李白", loaded[0].getName());
        assertEquals("tok-1", Account.getToken());
        assertEquals("u1", Account.getUserId());
        // The user is written to the local database later, so its lookup is polled.
        await(() -> UserHelper.findFromLocal("u1") != null);
    }
}
