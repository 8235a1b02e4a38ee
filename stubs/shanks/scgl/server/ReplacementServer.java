/*
 * Dispatches each HTTP request by method and URL-decoded path segments to a registered Route, and
 * when several match it picks the one whose rank string is lowest, keeping the earlier one on a
 * tie. For example, "rule/pub/1/10" matches "rule/pub/{min}/{max}" (rank 0011) and
 * "rule/{type}/{min}/{max}" (rank 0111), so the first is chosen. The chosen route's path values,
 * JSON body and the caller found by the token header go into a Call, and the handler then runs
 * while holding the store's lock. The handler's result or failure is wrapped in an Envelope.
 * Store.Fail gives its own code, parse errors give PARAMETERS, and other runtime errors give 5001,
 * all with HTTP 200. Only an unmatched path gets HTTP 404.
 */
package shanks.scgl.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the app's backend, not the real server: a small REST server on the JDK's
 * HttpServer that answers every call of factory/net/RemoteService in the RspModel envelope
 * {code, message, result, time} (code 1 = success, the other codes as Factory.decodeRspCode reads
 * them), with its state in memory. Calls other than account sign-up/log-in and the public pages
 * carry the token of AccountRspModel in the request header "token".
 * Run alone: java -cp target/classes:gson.jar shanks.scgl.server.ReplacementServer [port]
 */
public final class ReplacementServer {
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String TOKEN_HEADER = "token";

    private interface Handler {
        Object run(Call q);
    }

    /** One request: path values, body and the caller (null without a valid token). */
    private static final class Call {
        final Map<String, String> path = new HashMap<>();
        JsonElement body;
        Store.User me;

        String s(String name) {
            return path.get(name);
        }

        long l(String name) {
            return Long.parseLong(path.get(name));
        }

        int i(String name) {
            return Integer.parseInt(path.get(name));
        }

        JsonObject obj() {
            if (body == null || !body.isJsonObject())
                throw new Store.Fail(Store.PARAMETERS);
            return body.getAsJsonObject();
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.open = open;
            this.handler = handler;
        }

        /** "0" for each literal segment, "1" for each {var}: the lowest string is the most literal. */
        String rank() {
            StringBuilder b = new StringBuilder();
            for (String s : segments)
                b.append(s.startsWith("{") ? '1' : '0');
            return b.toString();
        }

        boolean matches(String method, String[] parts, Map<String, String> values) {
            if (!this.method.equals(method) || parts.length != segments.length)
                return false;
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{"))
                    values.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                else if (!segments[i].equals(parts[i]))
                    return false;
            }
            return true;
        }
    }

    private static final class Envelope {
        int code;
        String message;
        Object result;
        Date time;
    }

    private final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).disableHtmlEscaping().create();
    private final Store store = new Store(gson);
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        routes();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ReplacementServer start(int port) {
        try {
            ReplacementServer server = new ReplacementServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("replacement server: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for Retrofit, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code the SMS stand-in sent to a phone ("+86 138..." or "138...") or a mail address. */
    public String lastCode(String phoneOrMail) {
        synchronized (store) {
            return store.lastCode(phoneOrMail);
        }
    }

    /** Makes a registered user an administrator, who may open VIP for others (admin/openVIP). */
    public void setAdmin(String userId) {
        synchronized (store) {
            store.user(userId).admin = true;
        }
    }

    public static void main(String[] args) {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server (not the real backend) at " + server.baseUrl());
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A route open without a token. */
    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    private void routes() {
        final Store s = store;
        // account
        open("PUT", "account/launch", q -> s.launch(q.obj()));
        open("POST", "account/login", q -> s.login(q.obj()));
        open("POST", "account/login4O", q -> s.login(q.obj()));
        open("POST", "account/register", q -> s.register(q.obj()));
        open("POST", "account/verify", q -> s.verify(q.obj()));
        open("POST", "account/register3rd", q -> s.register3rd(q.obj()));
        open("POST", "account/login3rd", q -> s.login3rd(q.obj()));
        open("POST", "account/ic", q -> s.loginCode(q.obj()));
        open("POST", "account/loginIc", q -> s.loginIc(q.obj()));
        on("PUT", "account/bind", q -> s.bindPush(q.me, q.obj()));
        // user
        on("POST", "user/ic", q -> s.bindCode(q.me, q.obj()));
        on("PUT", "user/bind", q -> s.bind(q.me, q.obj()));
        on("PUT", "user/bind3rd", q -> s.bind3rd(q.me, q.obj()));
        on("PUT", "user/sign", q -> s.sign(q.me));
        on("GET", "user/contact/{min}/{max}", q -> s.contacts(q.me, q.l("min"), q.l("max")));
        on("PUT", "user", q -> s.update(q.me, q.obj()));
        on("PUT", "user/password/{pwd}", q -> s.changePassword(q.me, q.s("pwd")));
        on("PUT", "user/follow/{userId}", q -> s.follow(q.me, q.s("userId"), true));
        on("DELETE", "user/follow/{userId}", q -> s.follow(q.me, q.s("userId"), false));
        on("GET", "user/search/{name}", q -> s.search(q.me, q.s("name")));
        on("PUT", "user/black/{userId}", q -> s.black(q.me, q.s("userId"), true));
        on("DELETE", "user/black/{userId}", q -> s.black(q.me, q.s("userId"), false));
        open("GET", "v2/pub/user/{userId}", q -> s.view(s.user(q.s("userId")), q.me));
        on("PUT", "user/banner", q -> s.banner(q.me, q.body == null || q.body.isJsonNull() ? null
                : q.body.isJsonPrimitive() ? q.body.getAsString() : Store.str(q.obj(), "url", "param")));
        on("GET", "user/fans/{min}/{max}", q -> s.fans(q.me, q.l("min"), q.l("max")));
        // rules
        open("GET", "rule/pub/{min}/{max}", q -> s.rules("pub", q.l("min"), q.l("max")));
        open("GET", "rule/{type}/{min}/{max}", q -> s.rules(q.s("type"), q.l("min"), q.l("max")));
        open("GET", "rule/pub/rules/{name}", q -> s.rulesNamed(q.s("name")));
        on("PUT", "rule", q -> s.publishRule(q.me, q.obj()));
        open("GET", "rule/pub/names/{type}", q -> s.ruleNames(q.s("type")));
        on("GET", "rule/mine/{min}/{max}", q -> s.myRules(q.me, q.l("min"), q.l("max")));
        on("GET", "rule/marks/me/{min}/{max}", q -> s.marks(q.me, true, q.l("min"), q.l("max")));
        on("GET", "rule/marks/my/{min}/{max}", q -> s.marks(q.me, false, q.l("min"), q.l("max")));
        open("GET", "rule/mark/{ruleId}/{min}/{max}", q -> s.ruleMarks(q.s("ruleId"), q.l("min"), q.l("max")));
        open("GET", "rule/search/{key}", q -> s.searchRules(q.s("key")));
        open("GET", "rule/{ruleId}", q -> s.rule(q.s("ruleId")));
        on("PUT", "rule/mark", q -> s.mark(q.me, q.obj()));
        on("PUT", "rule/status/{ruleId}/{status}", q -> s.ruleStatus(q.me, q.s("ruleId"), q.i("status")));
        open("POST", "rule/download/{ruleId}", q -> s.download(q.s("ruleId")));
        // comments
        on("GET", "comment/{wid}/{min}/{max}", q -> s.comments(q.s("wid"), q.l("min"), q.l("max")));
        on("GET", "comment/toMe/{min}/{max}", q -> s.commentsToMe(q.me, q.l("min"), q.l("max")));
        on("GET", "comment/meTo/{min}/{max}", q -> s.commentsMeTo(q.me, q.l("min"), q.l("max")));
        on("GET", "comment/atMe/{min}/{max}", q -> s.commentsAtMe(q.me, q.l("min"), q.l("max")));
        on("POST", "comment", q -> s.comment(q.me, q.obj()));
        on("DELETE", "comment/{cid}", q -> s.deleteComment(q.me, q.s("cid")));
        // favors
        on("GET", "favor/meZan/{min}/{max}", q -> s.zans(q.me, true, q.l("min"), q.l("max")));
        on("GET", "favor/zanMe/{min}/{max}", q -> s.zans(q.me, false, q.l("min"), q.l("max")));
        on("PUT", "favor/keep/{weiboId}/{anthId}", q -> s.keep(q.me, q.s("weiboId"), q.s("anthId")));
        on("PUT", "favor/zan/{weiboId}", q -> s.zan(q.me, q.s("weiboId")));
        on("DELETE", "favor/keep/{kid}/{weiboId}", q -> s.unKeep(q.me, q.s("kid"), q.s("weiboId")));
        on("DELETE", "favor/zan/{zid}/{weiboId}", q -> s.unZan(q.me, q.s("zid"), q.s("weiboId")));
        on("GET", "favor/{wid}/{min}/{max}", q -> s.favorsOf(q.s("wid"), q.l("min"), q.l("max")));
        on("POST", "favor/share/{weiboId}/{type}", q -> s.share(q.me, q.s("weiboId"), q.s("type")));
        // posts
        on("POST", "weibo", q -> s.publish(q.me, q.obj()));
        on("GET", "weibo/{weiboId}", q -> s.find(q.me, q.s("weiboId")));
        on("DELETE", "weibo/{weiboId}", q -> s.delete(q.me, q.s("weiboId")));
        on("GET", "weibo/piazza/{type}/{min}/{max}", q -> s.piazza(q.me, q.s("type"), q.l("min"), q.l("max")));
        on("GET", "weibo/circle/{min}/{max}", q -> s.circle(q.me, q.l("min"), q.l("max")));
        on("GET", "weibo/post/{uid}/{min}/{max}", q -> s.posts(q.me, q.s("uid"), q.l("min"), q.l("max")));
        on("GET", "v2/weibo/search/{max}/{key}", q -> s.search(q.me, null, q.l("max"), q.s("key")));
        on("GET", "v2/weibo/search/{uid}/{max}/{key}", q -> s.search(q.me, q.s("uid"), q.l("max"), q.s("key")));
        open("GET", "v2/pub/weibo/piazza/{type}/{min}/{max}", q -> s.samples(q.i("type"), q.l("min"), q.l("max")));
        open("GET", "v2/pub/weibo/{ids}", q -> s.weibos(q.me, q.s("ids")));
        // groups
        on("GET", "group/{groupId}", q -> s.group(q.s("groupId")));
        on("GET", "group/search/{name}", q -> s.searchGroups(q.s("name")));
        on("GET", "group/list/{date}", q -> s.myGroups(q.me, date(q.s("date"))));
        on("POST", "group", q -> s.createGroup(q.me, q.obj()));
        on("GET", "group/{groupId}/members", q -> s.members(q.me, q.s("groupId")));
        on("POST", "group/{groupId}/member", q -> s.addMembers(q.me, q.s("groupId"), q.obj()));
        // messages
        on("GET", "msg/{uid}/{min}/{max}", q -> s.messages(q.me, q.s("uid"), q.l("min"), q.l("max")));
        on("POST", "msg", q -> s.send(q.me, q.obj()));
        on("DELETE", "msg/{id}", q -> s.deleteMessage(q.me, q.s("id")));
        // visits, social
        on("PUT", "visit/{visitedId}", q -> s.visit(q.me, q.s("visitedId")));
        on("GET", "visit/{visited}/{min}/{max}", q -> s.visitors(q.s("visited"), q.l("min"), q.l("max")));
        on("GET", "visit/iVisit/{min}/{max}", q -> s.myVisits(q.me, q.l("min"), q.l("max")));
        on("GET", "social/talent/{min}/{max}", q -> s.talents(q.me, q.l("min"), q.l("max")));
        on("GET", "social/vips/{min}/{max}", q -> s.vips(q.me, q.l("min"), q.l("max")));
        // cloud poems
        on("PUT", "poem", q -> s.pushPoem(q.me, q.obj()));
        on("GET", "poem/{min}/{max}", q -> s.poems(q.me, q.l("min"), q.l("max")));
        on("DELETE", "poem/{poemId}", q -> s.deletePoem(q.me, q.s("poemId")));
        on("DELETE", "poem/folder/{name}", q -> s.deleteFolder(q.me, q.s("name")));
        on("GET", "v2/poem/{min}/{max}", q -> s.poems(q.me, q.l("min"), q.l("max")));
        on("GET", "v2/poem/count", q -> s.countPoems(q.me));
        on("GET", "poem/summary", q -> s.summary(q.me));
        // anthologies
        on("PUT", "anth", q -> s.saveAnth(q.me, q.obj()));
        on("DELETE", "anth/{anthId}", q -> s.deleteAnth(q.me, q.s("anthId")));
        on("GET", "anth/{anthId}", q -> s.anth(q.s("anthId"), null));
        on("GET", "anth/{uid}/{type}/{min}/{max}", q -> s.anthRepo(q.s("uid"), q.i("type"), q.l("min"), q.l("max")));
        on("GET", "anth/keep/{anthId}/{min}/{max}", q -> s.anthKeeps(q.me, q.s("anthId"), q.l("min"), q.l("max")));
        on("PUT", "anth/keep/{anthId}/{keepId}", q -> s.moveKeep(q.me, q.s("anthId"), q.s("keepId")));
        on("GET", "anth/origin/{anthId}/{min}/{max}", q -> s.anthOrigin(q.me, q.s("anthId"), q.l("min"), q.l("max")));
        on("PUT", "anth/origin/{anthId}/{weiboId}", q -> s.moveOrigin(q.me, q.s("anthId"), q.s("weiboId")));
        // pushes, feedback, admin, OSS
        on("GET", "push", q -> s.pushes(q.me));
        on("PUT", "push/arrive/{id}", q -> s.arrived(q.me, q.s("id")));
        on("PUT", "v2/social/feedback", q -> s.feedback(q.me, q.obj()));
        on("PUT", "admin/openVIP/{userId}/{length}", q -> {
            s.openVip(q.me, q.s("userId"), q.i("length"));
            return null;
        });
        on("GET", "sec/osst", q -> s.ossToken());
    }

    /** A date in the app's format, or plain milliseconds; anything else stands for no date. */
    private static Date date(String value) {
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(value);
        } catch (ParseException e) {
            try {
                return new Date(Long.parseLong(value));
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String[] raw = path.replaceAll("^/+|/+$", "").split("/");
            String[] parts = new String[raw.length];
            for (int i = 0; i < raw.length; i++)
                parts[i] = decode(raw[i]);
            Call q = new Call();
            Route route = null;
            for (Route r : routes) {
                Map<String, String> values = new HashMap<>();
                if (r.matches(method, parts, values) && (route == null || r.rank().compareTo(route.rank()) < 0)) {
                    route = r;
                    q.path.clear();
                    q.path.putAll(values);
                }
            }
            Envelope e = new Envelope();
            int status = 200;
            if (route == null) {
                status = 404;
                e.code = Store.PARAMETERS;
            } else {
                String text = read(exchange.getRequestBody());
                try {
                    q.body = text.trim().isEmpty() ? null : JsonParser.parseString(text);
                    synchronized (store) {
                        q.me = store.byToken(exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
                        if (q.me == null && !route.open)
                            throw new Store.Fail(Store.ACCOUNT_TOKEN);
                        e.result = route.handler.run(q);
                    }
                    e.code = 1;
                } catch (Store.Fail f) {
                    e.code = f.code;
                } catch (NumberFormatException | JsonParseException | IllegalStateException
                        | UnsupportedOperationException f) {
                    e.code = Store.PARAMETERS;
                } catch (RuntimeException f) {
                    f.printStackTrace();
                    e.code = 5001;
                }
            }
            e.message = e.code == 1 ? "ok" : "error " + e.code;
            e.time = new Date();
            byte[] out = gson.toJson(e).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * One path segment, '+' kept as is (URLDecoder alone would make it a space). A segment with a
     * stray '%' (an encoded=true value the caller did not encode) is taken as it came.
     */
    private static String decode(String segment) throws UnsupportedEncodingException {
        try {
            return URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException e) {
            return segment;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0)
            buffer.write(chunk, 0, n);
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
