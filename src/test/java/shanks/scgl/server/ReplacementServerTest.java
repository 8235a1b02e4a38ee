package shanks.scgl.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The replacement server over plain HTTP, with the paths, bodies and token header of RemoteService.
 */
public class ReplacementServerTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = ReplacementServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null)
            c.setRequestProperty("token", token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; )
                out.write(b, 0, n);
        }
        return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonElement ok(JsonObject rsp) {
        assertEquals(rsp.toString(), 1, rsp.get("code").getAsInt());
        return rsp.get("result");
    }

    private static int code(JsonObject rsp) {
        return rsp.get("code").getAsInt();
    }

    /** Registers with an SMS code and returns the account reply. */
    private JsonObject register(String phone, String name) throws Exception {
        String body = "{\"phone\":\"+86 " + phone + "\",\"password\":\"pw\",\"name\":\"" + name + "\",\"pushId\":\"p\"}";
        ok(call("POST", "account/verify", null, body));
        String code = server.lastCode("+86 " + phone);
        return ok(call("POST", "account/register", null,
                body.replace("}", ",\"code\":\"" + code + "\"}"))).getAsJsonObject();
    }

    private String token(JsonObject account) {
        return account.get("token").getAsString();
    }

    private String id(JsonObject account) {
        return account.getAsJsonObject("user").get("id").getAsString();
    }

    @Test
    public void registerLogInUpdateAndTheAccountErrors() throws Exception {
        String body = "{\"phone\":\"+86 13800000001\",\"password\":\"pw\",\"name\":\"libai\",\"code\":\"0\"}";
        ok(call("POST", "account/verify", null, body));
        assertEquals(4006, code(call("POST", "account/register", null, body)));
        JsonObject account = register("13800000001", "libai");
        assertEquals(4002, code(call("POST", "account/register", null, body)));
        assertEquals(2002, code(call("POST", "account/login", null,
                "{\"phone\":\"+86 13800000001\",\"password\":\"bad\"}")));
        String token = token(ok(call("POST", "account/login", null,
                "{\"phone\":\"+86 13800000001\",\"password\":\"pw\"}")).getAsJsonObject());
        // the new log-in ends the old token
        assertEquals(2001, code(call("PUT", "user", token(account), "{\"intro\":\"x\"}")));
        assertEquals(2001, code(call("PUT", "user", null, "{\"intro\":\"x\"}")));
        ok(call("PUT", "user", token, "{\"name\":\"taibai\",\"intro\":\"poet\"}"));
        JsonObject user = ok(call("GET", "v2/pub/user/" + id(account), null, null)).getAsJsonObject();
        assertEquals("taibai", user.get("name").getAsString());
        assertEquals("poet", user.get("intro").getAsString());
        // unregistering (feedback type 4 on the own id) closes the account
        ok(call("PUT", "v2/social/feedback", token, "{\"type\":4,\"ref\":\"" + id(account) + "\",\"content\":\"bye\"}"));
        assertEquals(2001, code(call("PUT", "user", token, "{\"intro\":\"x\"}")));
        assertEquals(2002, code(call("POST", "account/login", null,
                "{\"phone\":\"+86 13800000001\",\"password\":\"pw\"}")));
    }

    @Test
    public void postListCommentAndFavor() throws Exception {
        JsonObject a = register("13800000001", "a"), b = register("13800000002", "b");
        String wid = ok(call("POST", "weibo", token(a), "{\"content\":\"moon\",\"type\":0}"))
                .getAsJsonObject().get("id").getAsString();
        assertEquals(0, ok(call("GET", "weibo/circle/0/0", token(b), null)).getAsJsonArray().size());
        JsonObject followed = ok(call("PUT", "user/follow/" + id(a), token(b), null)).getAsJsonObject();
        assertNotEquals(0, followed.get("followId").getAsLong());
        JsonArray circle = ok(call("GET", "weibo/circle/0/0", token(b), null)).getAsJsonArray();
        assertEquals(wid, circle.get(0).getAsJsonObject().get("id").getAsString());

        ok(call("POST", "comment", token(b), "{\"weiboId\":\"" + wid + "\",\"parentId\":\"0\",\"content\":\"fine\"}"));
        JsonArray comments = ok(call("GET", "comment/" + wid + "/0/0", token(a), null)).getAsJsonArray();
        assertEquals("fine", comments.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(1, ok(call("GET", "comment/toMe/0/0", token(a), null)).getAsJsonArray().size());

        ok(call("PUT", "favor/zan/" + wid, token(b), null));
        JsonObject post = ok(call("GET", "weibo/" + wid, token(b), null)).getAsJsonObject();
        assertEquals(1, post.get("zan").getAsInt());
        assertEquals(1, post.get("comment").getAsInt());
        assertTrue(post.get("isRelated").getAsBoolean());
        // a's pending pushes: new fan, new comment, new like
        StringBuilder types = new StringBuilder();
        for (JsonElement p : ok(call("GET", "push", token(a), null)).getAsJsonArray())
            types.append(p.getAsJsonObject().getAsJsonArray("entities").get(0).getAsJsonObject().get("type")).append(' ');
        assertEquals("1001 1004 1006 ", types.toString());
    }

    @Test
    public void pagesFollowMinAndMax() throws Exception {
        String token = token(register("13800000001", "a"));
        for (int i = 0; i < 25; i++)
            ok(call("POST", "weibo", token, "{\"content\":\"post " + i + "\"}"));
        JsonArray first = ok(call("GET", "weibo/circle/0/0", token, null)).getAsJsonArray();
        assertEquals(20, first.size());
        assertEquals("post 24", first.get(0).getAsJsonObject().get("content").getAsString());
        String last = first.get(19).getAsJsonObject().get("createAt").getAsString();
        long max = new java.text.SimpleDateFormat(ReplacementServer.DATE_FORMAT).parse(last).getTime();
        JsonArray rest = ok(call("GET", "weibo/circle/0/" + max, token, null)).getAsJsonArray();
        assertEquals(5, rest.size());
        assertEquals("post 4", rest.get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void publishListAndMarkARule() throws Exception {
        JsonObject a = register("13800000001", "a"), b = register("13800000002", "b");
        ok(call("PUT", "rule", token(a), "{\"id\":\"r1\",\"name\":\"qijue\",\"type\":\"SC\",\"log\":\"first version\"}"));
        assertEquals("r1", ok(call("GET", "rule/pub/0/0", null, null)).getAsJsonArray()
                .get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("[\"qijue\"]", ok(call("GET", "rule/pub/names/SC", null, null)).toString());
        ok(call("PUT", "rule/mark", token(b), "{\"grade\":4.0,\"comment\":\"good\",\"ruleId\":\"r1\"}"));
        assertEquals(6003, code(call("PUT", "rule/mark", token(b), "{\"grade\":1.0,\"comment\":\"again\",\"ruleId\":\"r1\"}")));
        JsonObject rule = ok(call("GET", "rule/r1", null, null)).getAsJsonObject();
        assertEquals(1, rule.get("markCount").getAsInt());
        assertEquals(4.0, rule.get("mark").getAsDouble(), 0.001);
        assertEquals(1, ok(call("GET", "rule/marks/me/0/0", token(a), null)).getAsJsonArray().size());
        assertEquals(2010, code(call("PUT", "rule/status/r1/2", token(b), null)));
        ok(call("PUT", "rule/status/r1/2", token(a), null));
        assertEquals(0, ok(call("GET", "rule/pub/0/0", null, null)).getAsJsonArray().size());
    }

    @Test
    public void sendAMessageAndListIt() throws Exception {
        JsonObject a = register("13800000001", "a"), b = register("13800000002", "b");
        ok(call("POST", "msg", token(a), "{\"id\":\"m1\",\"receiverId\":\"" + id(b) + "\",\"type\":1,\"content\":\"hi\"}"));
        JsonArray list = ok(call("GET", "msg/" + id(a) + "/0/0", token(b), null)).getAsJsonArray();
        assertEquals("hi", list.get(0).getAsJsonObject().get("content").getAsString());
        JsonObject push = ok(call("GET", "push", token(b), null)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(200, push.getAsJsonArray("entities").get(0).getAsJsonObject().get("type").getAsInt());
        ok(call("PUT", "push/arrive/" + push.get("id").getAsString(), token(b), null));
        assertEquals(0, ok(call("GET", "push", token(b), null)).getAsJsonArray().size());
    }
}
