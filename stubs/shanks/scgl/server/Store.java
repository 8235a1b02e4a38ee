/*
 * Keeps the whole replacement backend in in-memory maps and answers each endpoint with one method.
 * The maps hold users, "from|to" follow and black relations, posts, comments, favors, keeps,
 * anthologies, rules, marks, messages, groups, members and queued pushes. A method reads its JSON
 * body through str, checks it, changes the maps, then returns a card or throws Fail with an error
 * code. The view methods fill viewer-dependent fields, such as relation ids and isRelated, on
 * copies of users and posts. Lists go through page, which filters on a long key between min and
 * max, sorts and keeps at most PAGE items. Notices for other users are queued by push until
 * arrived removes them.
 */
package shanks.scgl.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

/**
 * Replacement for the app's backend, not the real server: the in-memory state of the stand-in
 * REST server and the work behind every RemoteService endpoint. The JSON shapes are the field
 * names of the app's cards (factory/model/card) and request models (factory/model/api).
 */
final class Store {
    /** An answer with an error code of RspModel (read by Factory.decodeRspCode). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super("code " + code);
            this.code = code;
        }
    }

    static final int PARAMETERS = 4001, EXIST_ACCOUNT = 4002, EXIST_NAME = 4003, EXIST_PHONE = 4004,
            EXIST_EMAIL = 4005, IDENTIFY_CODE = 4006, EXIST_QQ = 4007, EXIST_SINA = 4008,
            ACCOUNT_TOKEN = 2001, ACCOUNT_LOGIN = 2002, QQ_NOT_BIND = 2004, SINA_NOT_BIND = 2005,
            PHONE_NOT_BIND = 2006, EMAIL_NOT_BIND = 2007, NO_PERMISSION = 2010, CREATE_GROUP = 3002,
            NOT_FOUND_USER = 4041, NOT_FOUND_GROUP = 4042, NOT_FOUND_WEIBO = 4044, NOT_FOUND_ANTH = 4045,
            NOT_FOUND_POEM = 4046, NOT_FOUND_KEEP = 4047, ALREADY_MARK = 6003, ANTH_NOT_EMPTY = 6004,
            IS_BLACK = 6008;
    static final int PAGE = 20;
    static final int TYPE_QQ = 0;
    static final int SIGN_POINT = 5;
    /** PoemCard's actions: the answer to a pushed poem asks the app to upload its file. */
    static final int ACTION_NONE = 0, ACTION_UPLOAD = 1;

    // ---- the shapes sent to the app (field names = the app's card fields) ----

    static final class User implements Cloneable {
        String id, name, intro, portrait, sex = "\u7537", banner, location, birthday;
        int active, follow, fans, weibo, contribute, talent, point, anthCount;
        long fansId, followId, blackId;
        Date modifyAt, vipTime;
        transient String account, password, phone, email, qqId, sinaId, token, pushId;
        transient boolean bind, admin;
        transient Date createAt, lastSignAt;
        transient int signCount;

        User copy() {
            try {
                return (User) clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static final class Account {
        User user;
        String account, token, email, phone, qqId, sinaId;
        boolean isBind;
        Date createAt;
    }

    static final class Weibo implements Cloneable {
        String id, uid, content, anthId, poemId, ruleId;
        int comment, keep, view, share, zan, type, appVersion;
        boolean isRelated, isDelete;
        Date createAt, modifyAt;

        Weibo copy() {
            try {
                return (Weibo) clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static final class WeiboSample {
        String id;
        int keep, comment, view, share, zan;
        Date createAt;
    }

    static final class Comment {
        String id, uid, content, wuid, wid, parent;
        Date createAt;
        boolean isAtme, isDelete;
        transient String toUid;
    }

    static final class Favor {
        String id, uid, wuid, wid, type;
        Date createAt;
        boolean isDelete;
        transient String keepId;
    }

    static final class Anth {
        String id, name, intro, cover, uid;
        int type, reco, popular, size;
        boolean isDelete;
        Date createAt;
    }

    static final class Keep {
        String id, anthId, uid;
        Date updateAt;
        Weibo weiboCard;
        transient String wid;
    }

    static final class Rule {
        String id, name, category, type, alias, recommend, help, log, hash, uid;
        float mark;
        int status, markCount, download;
        Date modifyAt;
    }

    static final class Mark {
        String id, rid, content, uid, version;
        float mark;
        Date createAt;
    }

    static final class Message {
        String id, senderId, receiverId, groupId, attach, content;
        int type;
        Date createAt;
    }

    static final class Visit {
        String id, uid, vid;
        int times;
        Date updateAt;
    }

    static final class Sign {
        Date lastSignAt;
        int count, point;
    }

    static final class Poem {
        String id, title, content, author, ruleId, folder, hash, uid, period;
        Date createAt, updateAt;
        int action;
    }

    static final class Summary {
        String name;
        long size;
    }

    static final class Count {
        int count;
    }

    static final class Group {
        String id, name, desc, picture, ownerId;
        Date joinAt, modifyAt;
    }

    static final class Member {
        String id, groupId, alias, userId;
        Date modifyAt;
        boolean isAdmin, isOwner;
    }

    static final class Push {
        String id;
        List<Entity> entities = new ArrayList<>();
        transient String userId;
    }

    static final class Entity {
        int type;
        String content;
        Date createAt;
    }

    static final class Osst {
        String securityToken, accessKeyId, accessKeySecret, expiration;
    }

    // ---- state ----

    private final Gson gson;
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Long> follows = new HashMap<>();   // "from|to" -> relation id
    private final Map<String, Long> blacks = new HashMap<>();
    private final Map<String, Weibo> weibos = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Favor> favors = new LinkedHashMap<>();
    private final Map<String, Anth> anths = new LinkedHashMap<>();
    private final Map<String, Keep> keeps = new LinkedHashMap<>();
    private final Map<String, Rule> rules = new LinkedHashMap<>();
    private final Map<String, Mark> marks = new LinkedHashMap<>();
    private final Map<String, Message> messages = new LinkedHashMap<>();
    private final Map<String, Visit> visits = new LinkedHashMap<>();
    private final Map<String, Poem> poems = new LinkedHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Push> pushes = new LinkedHashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private long clock, sequence, accountNo = 100000;

    Store(Gson gson) {
        this.gson = gson;
    }

    // ---- helpers ----

    /** Strictly increasing time, so that paging on time never meets two equal keys. */
    private Date now() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return new Date(clock);
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    static String str(JsonObject body, String... names) {
        if (body == null)
            return null;
        for (String name : names) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull())
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String phoneKey(String phone) {
        if (empty(phone))
            return null;
        String p = phone.replace(" ", "");
        return p.startsWith("+86") ? p.substring(3) : p;
    }

    private static String pair(String from, String to) {
        return from + "|" + to;
    }

    private static long time(Date d) {
        return d == null ? 0 : d.getTime();
    }

    /** One page: keys above min and (if max is not 0) below max, newest first unless ascending. */
    static <T> List<T> page(Collection<T> all, Predicate<T> keep, ToLongFunction<T> key,
                            long min, long max, boolean ascending) {
        List<T> list = new ArrayList<>();
        for (T t : all) {
            long k = key.applyAsLong(t);
            if (keep.test(t) && k > min && (max == 0 || k < max))
                list.add(t);
        }
        Comparator<T> order = Comparator.comparingLong(key);
        list.sort(ascending ? order : order.reversed());
        return new ArrayList<>(list.subList(0, Math.min(PAGE, list.size())));
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    // ---- SMS stand-in ----

    /** The stand-in SMS sender: makes a code, records it per phone (or mail) and logs it. */
    private void sendCode(String to) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(to, code);
        System.out.println("[replacement server] code for " + to + ": " + code);
    }

    String lastCode(String phoneOrMail) {
        String key = phoneOrMail != null && phoneOrMail.contains("@") ? phoneOrMail : phoneKey(phoneOrMail);
        return smsCodes.get(key);
    }

    private void checkCode(String to, String code) {
        if (empty(code) || !code.equals(smsCodes.get(to)))
            throw new Fail(IDENTIFY_CODE);
        smsCodes.remove(to);
    }

    // ---- accounts ----

    User byToken(String token) {
        if (empty(token))
            return null;
        for (User u : users.values())
            if (token.equals(u.token))
                return u;
        return null;
    }

    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null)
            throw new Fail(NOT_FOUND_USER);
        return u;
    }

    private User find(Predicate<User> p) {
        for (User u : users.values())
            if (p.test(u))
                return u;
        return null;
    }

    private void checkName(String name, User self) {
        if (empty(name))
            throw new Fail(PARAMETERS);
        User other = find(u -> name.equals(u.name));
        if (other != null && other != self)
            throw new Fail(EXIST_NAME);
    }

    private User create(String name, String password) {
        checkName(name, null);
        User u = new User();
        // the app reads a user id as a decimal number (a new rule's creator)
        u.id = String.valueOf(users.size() + 1);
        u.name = name;
        u.password = password;
        u.account = String.valueOf(++accountNo);
        u.createAt = now();
        u.modifyAt = u.createAt;
        users.put(u.id, u);
        return u;
    }

    /** Logs the user in: a new token (the old one stops working) and the push id. */
    private Account login(User u, String pushId) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        if (!empty(pushId)) {
            u.bind = pushId.equals(u.pushId);
            u.pushId = pushId;
        }
        return account(u);
    }

    private Account account(User u) {
        Account a = new Account();
        a.user = view(u, u);
        a.account = u.account;
        a.token = u.token;
        a.isBind = u.bind;
        a.email = u.email;
        a.phone = u.phone;
        a.qqId = u.qqId;
        a.sinaId = u.sinaId;
        a.createAt = u.createAt;
        return a;
    }

    /** Sends a code to a phone that has no account yet (first step of registering). */
    Account verify(JsonObject b) {
        String phone = phoneKey(str(b, "phone"));
        if (phone == null)
            throw new Fail(PARAMETERS);
        if (find(u -> same(phone, u.phone)) != null)
            throw new Fail(EXIST_ACCOUNT);
        checkName(str(b, "name"), null);
        sendCode(phone);
        return null;
    }

    Account register(JsonObject b) {
        String phone = phoneKey(str(b, "phone"));
        String password = str(b, "password");
        if (phone == null || empty(password))
            throw new Fail(PARAMETERS);
        if (find(u -> same(phone, u.phone)) != null)
            throw new Fail(EXIST_ACCOUNT);
        checkName(str(b, "name"), null);
        checkCode(phone, str(b, "code"));
        User u = create(str(b, "name"), password);
        u.phone = phone;
        return login(u, str(b, "pushId"));
    }

    Account register3rd(JsonObject b) {
        String openId = str(b, "openId", "token");
        int type = Integer.parseInt(str(b, "type") == null ? "0" : str(b, "type"));
        if (empty(openId) || empty(str(b, "password")))
            throw new Fail(PARAMETERS);
        if (find(u -> same(openId, type == TYPE_QQ ? u.qqId : u.sinaId)) != null)
            throw new Fail(type == TYPE_QQ ? EXIST_QQ : EXIST_SINA);
        User u = create(str(b, "name"), str(b, "password"));
        if (type == TYPE_QQ)
            u.qqId = openId;
        else
            u.sinaId = openId;
        return login(u, str(b, "pushId"));
    }

    Account login(JsonObject b) {
        String account = str(b, "account");
        String phone = phoneKey(str(b, "phone"));
        String password = str(b, "password");
        User u = find(x -> (!empty(account) && (account.equals(x.account) || account.equals(x.name)
                || account.equals(x.email)))
                || (phone != null && phone.equals(x.phone)));
        if (u == null || password == null || !password.equals(u.password))
            throw new Fail(ACCOUNT_LOGIN);
        return login(u, str(b, "pushId"));
    }

    Account login3rd(JsonObject b) {
        String openId = str(b, "openId", "token");
        int type = Integer.parseInt(str(b, "type") == null ? "0" : str(b, "type"));
        User u = empty(openId) ? null : find(x -> openId.equals(type == TYPE_QQ ? x.qqId : x.sinaId));
        if (u == null)
            throw new Fail(type == TYPE_QQ ? QQ_NOT_BIND : SINA_NOT_BIND);
        return login(u, str(b, "pushId"));
    }

    /** Sends a log-in code to the phone (or mail) of an existing account. */
    Account loginCode(JsonObject b) {
        String to = to(b);
        if (findByContact(to) == null)
            throw new Fail(to.contains("@") ? EMAIL_NOT_BIND : PHONE_NOT_BIND);
        sendCode(to);
        return null;
    }

    Account loginIc(JsonObject b) {
        String to = to(b);
        User u = findByContact(to);
        if (u == null)
            throw new Fail(to.contains("@") ? EMAIL_NOT_BIND : PHONE_NOT_BIND);
        checkCode(to, str(b, "code"));
        return login(u, str(b, "pushId"));
    }

    private String to(JsonObject b) {
        String phone = phoneKey(str(b, "phone"));
        String to = phone != null ? phone : str(b, "email");
        if (empty(to))
            throw new Fail(PARAMETERS);
        return to;
    }

    private User findByContact(String to) {
        return find(u -> to.equals(to.contains("@") ? u.email : u.phone));
    }

    Account bindPush(User me, JsonObject b) {
        String pushId = str(b, "param");
        if (empty(pushId))
            throw new Fail(PARAMETERS);
        me.pushId = pushId;
        me.bind = true;
        return account(me);
    }

    /** Sends a code to a phone (or mail) the logged-in user wants to bind. */
    Account bindCode(User me, JsonObject b) {
        String to = to(b);
        User other = findByContact(to);
        if (other != null && other != me)
            throw new Fail(to.contains("@") ? EXIST_EMAIL : EXIST_PHONE);
        sendCode(to);
        return null;
    }

    Account bind(User me, JsonObject b) {
        String to = to(b);
        User other = findByContact(to);
        if (other != null && other != me)
            throw new Fail(to.contains("@") ? EXIST_EMAIL : EXIST_PHONE);
        checkCode(to, str(b, "code"));
        if (to.contains("@"))
            me.email = to;
        else
            me.phone = to;
        return account(me);
    }

    Account bind3rd(User me, JsonObject b) {
        String openId = str(b, "openId", "token");
        int type = Integer.parseInt(str(b, "type") == null ? "0" : str(b, "type"));
        if (empty(openId))
            throw new Fail(PARAMETERS);
        User other = find(u -> openId.equals(type == TYPE_QQ ? u.qqId : u.sinaId));
        if (other != null && other != me)
            throw new Fail(type == TYPE_QQ ? EXIST_QQ : EXIST_SINA);
        if (type == TYPE_QQ)
            me.qqId = openId;
        else
            me.sinaId = openId;
        return account(me);
    }

    Account changePassword(User me, String password) {
        if (empty(password))
            throw new Fail(PARAMETERS);
        me.password = password;
        return account(me);
    }

    User launch(JsonObject b) {
        User u = byToken(str(b, "token"));
        if (u == null)
            throw new Fail(ACCOUNT_TOKEN);
        return view(u, u);
    }

    // ---- users ----

    /** The user as the viewer sees it: relation ids of follow, fans and black list. */
    User view(User u, User viewer) {
        User v = u.copy();
        Long id;
        v.followId = viewer != null && (id = follows.get(pair(viewer.id, u.id))) != null ? id : 0;
        v.fansId = viewer != null && (id = follows.get(pair(u.id, viewer.id))) != null ? id : 0;
        v.blackId = viewer != null && (id = blacks.get(pair(viewer.id, u.id))) != null ? id : 0;
        v.anthCount = 0;
        for (Anth a : anths.values())
            if (u.id.equals(a.uid))
                v.anthCount++;
        return v;
    }

    private List<User> views(List<User> list, User viewer) {
        List<User> out = new ArrayList<>();
        for (User u : list)
            out.add(view(u, viewer));
        return out;
    }

    User update(User me, JsonObject b) {
        String name = str(b, "name");
        if (!empty(name)) {
            checkName(name, me);
            me.name = name;
        }
        String v;
        if ((v = str(b, "portrait")) != null) me.portrait = v;
        if ((v = str(b, "intro")) != null) me.intro = v;
        if ((v = str(b, "sex")) != null) me.sex = v;
        if ((v = str(b, "birthday")) != null) me.birthday = v;
        if ((v = str(b, "location")) != null) me.location = v;
        me.modifyAt = now();
        return view(me, me);
    }

    User banner(User me, String url) {
        me.banner = url;
        me.modifyAt = now();
        return view(me, me);
    }

    User follow(User me, String id, boolean on) {
        User u = user(id);
        if (u == me)
            throw new Fail(PARAMETERS);
        String key = pair(me.id, u.id);
        if (on && !follows.containsKey(key)) {
            if (blacks.containsKey(pair(u.id, me.id)))
                throw new Fail(IS_BLACK);
            follows.put(key, ++sequence);
            me.follow++;
            u.fans++;
            push(u.id, 1001, view(me, u));
        } else if (!on && follows.remove(key) != null) {
            me.follow--;
            u.fans--;
        }
        return view(u, me);
    }

    User black(User me, String id, boolean on) {
        User u = user(id);
        if (u == me)
            throw new Fail(PARAMETERS);
        if (on)
            blacks.putIfAbsent(pair(me.id, u.id), ++sequence);
        else
            blacks.remove(pair(me.id, u.id));
        return view(u, me);
    }

    List<User> contacts(User me, long min, long max) {
        List<User> list = new ArrayList<>();
        for (User u : users.values())
            if (follows.containsKey(pair(me.id, u.id)))
                list.add(view(u, me));
        return page(list, u -> true, u -> u.followId, min, max, false);
    }

    List<User> fans(User me, long min, long max) {
        List<User> list = new ArrayList<>();
        for (User u : users.values())
            if (follows.containsKey(pair(u.id, me.id)))
                list.add(view(u, me));
        return page(list, u -> true, u -> u.fansId, min, max, false);
    }

    List<User> search(User me, String name) {
        List<User> list = new ArrayList<>();
        for (User u : users.values())
            if (u.name != null && u.name.contains(name))
                list.add(view(u, me));
        return list;
    }

    Sign sign(User me) {
        Date now = now();
        if (!sameDay(me.lastSignAt, now)) {
            Calendar yesterday = Calendar.getInstance();
            yesterday.setTime(now);
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            me.signCount = sameDay(me.lastSignAt, yesterday.getTime()) ? me.signCount + 1 : 1;
            me.lastSignAt = now;
            me.point += SIGN_POINT;
            me.active++;
        }
        Sign s = new Sign();
        s.lastSignAt = me.lastSignAt;
        s.count = me.signCount;
        s.point = me.point;
        return s;
    }

    private static boolean sameDay(Date a, Date b) {
        if (a == null || b == null)
            return false;
        Calendar x = Calendar.getInstance(), y = Calendar.getInstance();
        x.setTime(a);
        y.setTime(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    List<User> talents(User me, long min, long max) {
        return views(page(users.values(), u -> u.talent > 0, u -> time(u.modifyAt), min, max, false), me);
    }

    List<User> vips(User me, long min, long max) {
        Date now = new Date();
        return views(page(users.values(), u -> u.vipTime != null && u.vipTime.after(now),
                u -> time(u.modifyAt), min, max, false), me);
    }

    /** Opens VIP for days; only an administrator may (no account is one unless the data says so). */
    void openVip(User me, String userId, int days) {
        if (!me.admin)
            throw new Fail(NO_PERMISSION);
        User u = user(userId);
        Calendar c = Calendar.getInstance();
        c.setTime(u.vipTime != null && u.vipTime.after(new Date()) ? u.vipTime : new Date());
        c.add(Calendar.DAY_OF_MONTH, days);
        u.vipTime = c.getTime();
        u.modifyAt = now();
        push(u.id, 8001, view(u, u));
    }

    Visit visit(User me, String visitedId) {
        User u = user(visitedId);
        Visit v = null;
        for (Visit x : visits.values())
            if (me.id.equals(x.uid) && u.id.equals(x.vid))
                v = x;
        if (v == null) {
            v = new Visit();
            v.id = newId();
            v.uid = me.id;
            v.vid = u.id;
            visits.put(v.id, v);
        }
        v.times++;
        v.updateAt = now();
        return v;
    }

    List<Visit> visitors(String visited, long min, long max) {
        return page(visits.values(), v -> v.vid.equals(visited), v -> time(v.updateAt), min, max, false);
    }

    List<Visit> myVisits(User me, long min, long max) {
        return page(visits.values(), v -> v.uid.equals(me.id), v -> time(v.updateAt), min, max, false);
    }

    // ---- posts ----

    Weibo weibo(String id) {
        Weibo w = id == null ? null : weibos.get(id);
        if (w == null || w.isDelete)
            throw new Fail(NOT_FOUND_WEIBO);
        return w;
    }

    /** The post as the viewer sees it: isRelated (his circle) when it is his own, by one he follows, or liked or kept. */
    Weibo view(Weibo w, User viewer) {
        Weibo v = w.copy();
        v.isRelated = viewer != null && (w.uid.equals(viewer.id) || follows.containsKey(pair(viewer.id, w.uid)));
        for (Favor f : favors.values())
            if (viewer != null && f.wid.equals(w.id) && f.uid.equals(viewer.id) && !"share".equals(f.type)
                    && !f.isDelete)
                v.isRelated = true;
        return v;
    }

    private List<Weibo> viewsW(List<Weibo> list, User viewer) {
        List<Weibo> out = new ArrayList<>();
        for (Weibo w : list)
            out.add(view(w, viewer));
        return out;
    }

    Weibo publish(User me, JsonObject b) {
        String id = str(b, "id");
        if ("0".equals(id))
            id = null; // the app's id of a new post
        Weibo w = empty(id) ? null : weibos.get(id);
        if (w != null && !w.uid.equals(me.id))
            throw new Fail(NO_PERMISSION);
        String anthId = str(b, "anthId");
        if (!empty(anthId))
            anth(anthId, me);
        if (empty(str(b, "content")))
            throw new Fail(PARAMETERS);
        Date now = now();
        if (w == null) {
            w = new Weibo();
            w.id = empty(id) ? newId() : id;
            w.uid = me.id;
            w.createAt = now;
            weibos.put(w.id, w);
            me.weibo++;
            me.contribute++;
        }
        w.content = str(b, "content");
        w.anthId = anthId;
        w.poemId = str(b, "poemId");
        w.ruleId = str(b, "ruleId");
        w.type = Integer.parseInt(str(b, "type") == null ? "0" : str(b, "type"));
        w.appVersion = Integer.parseInt(str(b, "appVersion") == null ? "0" : str(b, "appVersion"));
        w.modifyAt = now;
        return view(w, me);
    }

    Weibo find(User me, String id) {
        Weibo w = weibo(id);
        w.view++;
        return view(w, me);
    }

    Weibo delete(User me, String id) {
        Weibo w = weibo(id);
        if (!w.uid.equals(me.id))
            throw new Fail(NO_PERMISSION);
        w.isDelete = true;
        w.modifyAt = now();
        me.weibo--;
        return view(w, me);
    }

    List<Weibo> piazza(User me, String type, long min, long max) {
        return viewsW(page(weibos.values(), w -> !w.isDelete && typeMatches(w, type),
                w -> time(w.createAt), min, max, false), me);
    }

    /** A type that is no number (or below 0) stands for every type. */
    private static boolean typeMatches(Weibo w, String type) {
        try {
            int t = Integer.parseInt(type);
            return t < 0 || w.type == t;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    List<WeiboSample> samples(int type, long min, long max) {
        List<WeiboSample> out = new ArrayList<>();
        for (Weibo w : page(weibos.values(), w -> !w.isDelete && typeMatches(w, String.valueOf(type)),
                w -> time(w.createAt), min, max, false)) {
            WeiboSample s = new WeiboSample();
            s.id = w.id;
            s.keep = w.keep;
            s.comment = w.comment;
            s.view = w.view;
            s.share = w.share;
            s.zan = w.zan;
            s.createAt = w.createAt;
            out.add(s);
        }
        return out;
    }

    List<Weibo> circle(User me, long min, long max) {
        return viewsW(page(weibos.values(), w -> !w.isDelete && (w.uid.equals(me.id)
                || follows.containsKey(pair(me.id, w.uid))), w -> time(w.createAt), min, max, false), me);
    }

    List<Weibo> posts(User me, String uid, long min, long max) {
        return viewsW(page(weibos.values(), w -> !w.isDelete && w.uid.equals(uid),
                w -> time(w.createAt), min, max, false), me);
    }

    List<Weibo> search(User me, String uid, long max, String key) {
        return viewsW(page(weibos.values(), w -> !w.isDelete && (uid == null || w.uid.equals(uid))
                && w.content != null && w.content.contains(key), w -> time(w.createAt), 0, max, false), me);
    }

    List<Weibo> weibos(User me, String ids) {
        List<Weibo> out = new ArrayList<>();
        for (String id : ids.split("[,;\\s]+")) {
            Weibo w = weibos.get(id);
            if (w != null && !w.isDelete)
                out.add(view(w, me));
        }
        return out;
    }

    // ---- comments ----

    Comment comment(User me, JsonObject b) {
        Weibo w = weibo(str(b, "weiboId", "wid"));
        String content = str(b, "content");
        if (empty(content))
            throw new Fail(PARAMETERS);
        if (blacks.containsKey(pair(w.uid, me.id)))
            throw new Fail(IS_BLACK);
        String parent = str(b, "parentId", "parent");
        Comment p = empty(parent) || "0".equals(parent) ? null : comments.get(parent);
        if (p == null && !empty(parent) && !"0".equals(parent))
            throw new Fail(PARAMETERS);
        Comment c = new Comment();
        c.id = newId();
        c.uid = me.id;
        c.content = content;
        c.wid = w.id;
        c.wuid = w.uid;
        c.parent = p == null ? "0" : p.id;
        c.toUid = p == null ? w.uid : p.uid;
        c.createAt = now();
        comments.put(c.id, c);
        w.comment++;
        // 1004 tells the post's author of a comment, 1005 a replied or @named user
        if (!w.uid.equals(me.id))
            push(w.uid, 1004, c);
        for (User u : users.values())
            if (u != me && atMe(c, u))
                push(u.id, 1005, copyAtme(c));
        return c;
    }

    /** A reply to the user's comment, or a comment that names him with "@name". */
    private static boolean atMe(Comment c, User u) {
        return (!"0".equals(c.parent) && u.id.equals(c.toUid)) || (u.name != null && c.content.contains("@" + u.name));
    }

    private Comment copyAtme(Comment c) {
        Comment at = gson.fromJson(gson.toJson(c), Comment.class);
        at.isAtme = true;
        return at;
    }

    Comment deleteComment(User me, String id) {
        Comment c = comments.get(id);
        if (c == null || c.isDelete)
            throw new Fail(PARAMETERS);
        if (!c.uid.equals(me.id) && !c.wuid.equals(me.id))
            throw new Fail(NO_PERMISSION);
        c.isDelete = true;
        Weibo w = weibos.get(c.wid);
        if (w != null)
            w.comment--;
        return c;
    }

    List<Comment> comments(String wid, long min, long max) {
        weibo(wid);
        return page(comments.values(), c -> !c.isDelete && c.wid.equals(wid), c -> time(c.createAt), min, max, true);
    }

    List<Comment> commentsToMe(User me, long min, long max) {
        return page(comments.values(), c -> !c.isDelete && (c.wuid.equals(me.id) || c.toUid.equals(me.id))
                && !c.uid.equals(me.id), c -> time(c.createAt), min, max, false);
    }

    List<Comment> commentsMeTo(User me, long min, long max) {
        return page(comments.values(), c -> !c.isDelete && c.uid.equals(me.id), c -> time(c.createAt), min, max, false);
    }

    List<Comment> commentsAtMe(User me, long min, long max) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : page(comments.values(), c -> !c.isDelete && !c.uid.equals(me.id) && atMe(c, me),
                c -> time(c.createAt), min, max, false))
            out.add(copyAtme(c));
        return out;
    }

    // ---- favors and keeps ----

    Favor zan(User me, String wid) {
        Weibo w = weibo(wid);
        for (Favor f : favors.values())
            if (!f.isDelete && "zan".equals(f.type) && f.wid.equals(wid) && f.uid.equals(me.id))
                return f;
        Favor f = favor(me, w, "zan");
        w.zan++;
        users.get(w.uid).talent++;
        if (!w.uid.equals(me.id))
            push(w.uid, 1006, f);
        return f;
    }

    private Favor favor(User me, Weibo w, String type) {
        Favor f = new Favor();
        f.id = newId();
        f.uid = me.id;
        f.wuid = w.uid;
        f.wid = w.id;
        f.type = type;
        f.createAt = now();
        favors.put(f.id, f);
        return f;
    }

    Favor unZan(User me, String zid, String wid) {
        Favor f = favors.get(zid);
        if (f == null || f.isDelete || !f.wid.equals(wid) || !"zan".equals(f.type))
            throw new Fail(PARAMETERS);
        if (!f.uid.equals(me.id))
            throw new Fail(NO_PERMISSION);
        f.isDelete = true;
        Weibo w = weibos.get(wid);
        if (w != null) {
            w.zan--;
            users.get(w.uid).talent--;
        }
        return f;
    }

    Favor keep(User me, String wid, String anthId) {
        Weibo w = weibo(wid);
        Anth a = anth(anthId, me);
        for (Favor f : favors.values())
            if (!f.isDelete && "keep".equals(f.type) && f.wid.equals(wid) && f.uid.equals(me.id))
                return f;
        Favor f = favor(me, w, "keep");
        Keep k = new Keep();
        k.id = newId();
        k.anthId = a.id;
        k.uid = me.id;
        k.wid = w.id;
        k.updateAt = f.createAt;
        keeps.put(k.id, k);
        f.keepId = k.id;
        a.size++;
        w.keep++;
        return f;
    }

    /** Drops a keep; kid is the favor id the app stored (the keep's id is also taken). */
    Favor unKeep(User me, String kid, String wid) {
        Favor f = favors.get(kid);
        if (f == null)
            for (Favor x : favors.values())
                if (kid.equals(x.keepId))
                    f = x;
        if (f == null || f.isDelete || !"keep".equals(f.type) || !f.wid.equals(wid))
            throw new Fail(NOT_FOUND_KEEP);
        if (!f.uid.equals(me.id))
            throw new Fail(NO_PERMISSION);
        f.isDelete = true;
        Keep k = keeps.remove(f.keepId);
        if (k != null && anths.get(k.anthId) != null)
            anths.get(k.anthId).size--;
        Weibo w = weibos.get(wid);
        if (w != null)
            w.keep--;
        return f;
    }

    Favor share(User me, String wid, String type) {
        Weibo w = weibo(wid);
        Favor f = favor(me, w, type);
        w.share++;
        return f;
    }

    List<Favor> favorsOf(String wid, long min, long max) {
        return page(favors.values(), f -> !f.isDelete && f.wid.equals(wid), f -> time(f.createAt), min, max, false);
    }

    List<Favor> zans(User me, boolean mine, long min, long max) {
        return page(favors.values(), f -> !f.isDelete && "zan".equals(f.type)
                && (mine ? f.uid.equals(me.id) : f.wuid.equals(me.id) && !f.uid.equals(me.id)),
                f -> time(f.createAt), min, max, false);
    }

    // ---- anthologies ----

    /** The anthology; when owner is given it must be his. */
    Anth anth(String id, User owner) {
        Anth a = id == null ? null : anths.get(id);
        if (a == null)
            throw new Fail(NOT_FOUND_ANTH);
        if (owner != null && !a.uid.equals(owner.id))
            throw new Fail(NO_PERMISSION);
        return a;
    }

    Anth saveAnth(User me, JsonObject b) {
        String id = str(b, "id");
        if (empty(str(b, "name")))
            throw new Fail(PARAMETERS);
        Anth a;
        if (empty(id)) {
            a = new Anth();
            a.id = newId();
            a.uid = me.id;
            a.createAt = now();
            String type = str(b, "type", "isPrivate");
            a.type = type == null ? 0 : Integer.parseInt(type);
            anths.put(a.id, a);
        } else {
            a = anth(id, me);
        }
        a.name = str(b, "name");
        a.intro = str(b, "intro");
        a.cover = str(b, "cover");
        return a;
    }

    Anth deleteAnth(User me, String id) {
        Anth a = anth(id, me);
        if (a.size > 0)
            throw new Fail(ANTH_NOT_EMPTY);
        for (Weibo w : weibos.values())
            if (id.equals(w.anthId) && !w.isDelete)
                throw new Fail(ANTH_NOT_EMPTY);
        anths.remove(id);
        a.isDelete = true;
        return a;
    }

    List<Anth> anthRepo(String uid, int type, long min, long max) {
        return page(anths.values(), a -> a.uid.equals(uid) && a.type == type, a -> time(a.createAt), min, max, true);
    }

    List<Keep> anthKeeps(User me, String anthId, long min, long max) {
        anth(anthId, null);
        List<Keep> out = new ArrayList<>();
        for (Keep k : page(keeps.values(), k -> k.anthId.equals(anthId), k -> time(k.updateAt), min, max, true)) {
            Weibo w = weibos.get(k.wid);
            k.weiboCard = w == null ? null : view(w, me);
            out.add(k);
        }
        return out;
    }

    Keep moveKeep(User me, String anthId, String keepId) {
        Anth to = anth(anthId, me);
        Keep k = keeps.get(keepId);
        if (k == null)
            throw new Fail(NOT_FOUND_KEEP);
        if (!k.uid.equals(me.id))
            throw new Fail(NO_PERMISSION);
        Anth from = anths.get(k.anthId);
        if (from != null)
            from.size--;
        k.anthId = to.id;
        to.size++;
        k.updateAt = now();
        Weibo w = weibos.get(k.wid);
        k.weiboCard = w == null ? null : view(w, me);
        return k;
    }

    List<Weibo> anthOrigin(User me, String anthId, long min, long max) {
        anth(anthId, null);
        return viewsW(page(weibos.values(), w -> !w.isDelete && anthId.equals(w.anthId),
                w -> time(w.createAt), min, max, true), me);
    }

    Weibo moveOrigin(User me, String anthId, String wid) {
        Anth a = anth(anthId, me);
        Weibo w = weibo(wid);
        if (!w.uid.equals(me.id))
            throw new Fail(NO_PERMISSION);
        w.anthId = a.id;
        w.modifyAt = now();
        return view(w, me);
    }

    // ---- cloud poems ----

    Poem pushPoem(User me, JsonObject b) {
        String id = str(b, "id");
        Poem p = empty(id) ? null : poems.get(id);
        if (p != null && !p.uid.equals(me.id))
            throw new Fail(NO_PERMISSION);
        boolean upload = p == null || !Objects.equals(p.hash, str(b, "hash"));
        Date now = now();
        if (p == null) {
            p = new Poem();
            p.id = empty(id) ? newId() : id;
            p.uid = me.id;
            p.createAt = now;
            poems.put(p.id, p);
        }
        p.title = str(b, "title");
        p.content = str(b, "content");
        p.author = str(b, "author");
        p.ruleId = str(b, "ruleId");
        p.folder = str(b, "folder");
        p.hash = str(b, "hash");
        p.period = str(b, "period");
        p.updateAt = now;
        // the action is for this answer alone (a listed poem carries none): upload the file of a new or changed poem
        Poem answer = gson.fromJson(gson.toJson(p), Poem.class);
        answer.action = upload ? ACTION_UPLOAD : ACTION_NONE;
        return answer;
    }

    List<Poem> poems(User me, long min, long max) {
        return page(poems.values(), p -> p.uid.equals(me.id), p -> time(p.updateAt), min, max, true);
    }

    Poem deletePoem(User me, String id) {
        Poem p = poems.get(id);
        if (p == null)
            throw new Fail(NOT_FOUND_POEM);
        if (!p.uid.equals(me.id))
            throw new Fail(NO_PERMISSION);
        poems.remove(id);
        return p;
    }

    Count deleteFolder(User me, String name) {
        Count c = new Count();
        for (Poem p : new ArrayList<>(poems.values()))
            if (p.uid.equals(me.id) && same(name, p.folder)) {
                poems.remove(p.id);
                c.count++;
            }
        return c;
    }

    Count countPoems(User me) {
        Count c = new Count();
        for (Poem p : poems.values())
            if (p.uid.equals(me.id))
                c.count++;
        return c;
    }

    List<Summary> summary(User me) {
        Map<String, Summary> byFolder = new LinkedHashMap<>();
        for (Poem p : poems.values())
            if (p.uid.equals(me.id)) {
                Summary s = byFolder.get(p.folder);
                if (s == null) {
                    s = new Summary();
                    s.name = p.folder;
                    byFolder.put(p.folder, s);
                }
                s.size++;
            }
        return new ArrayList<>(byFolder.values());
    }

    // ---- rules ----

    Rule rule(String id) {
        Rule r = id == null ? null : rules.get(id);
        if (r == null)
            throw new Fail(PARAMETERS);
        return r;
    }

    /** Publishes (or republishes) a rule: it goes on line at once. */
    Rule publishRule(User me, JsonObject b) {
        JsonObject r0 = b.has("rule") && b.get("rule").isJsonObject() ? b.getAsJsonObject("rule") : b;
        String id = str(r0, "id");
        String name = str(r0, "name");
        if (empty(id) || empty(name))
            throw new Fail(PARAMETERS);
        Rule r = rules.get(id);
        if (r != null && !r.uid.equals(me.id))
            throw new Fail(NO_PERMISSION);
        if (r == null) {
            r = new Rule();
            r.id = id;
            r.uid = me.id;
            rules.put(id, r);
            me.contribute++;
        }
        r.name = name;
        r.category = str(r0, "category");
        r.type = str(r0, "type");
        r.alias = str(r0, "alias");
        r.recommend = str(r0, "recommend");
        r.help = str(r0, "help");
        r.hash = str(r0, "hash", "localHash");
        r.log = str(b, "log", "content");
        r.status = 1;
        r.modifyAt = now();
        return r;
    }

    List<Rule> rules(String type, long min, long max) {
        return page(rules.values(), r -> r.status == 1 && ("pub".equals(type) || same(type, r.type)),
                r -> time(r.modifyAt), min, max, false);
    }

    List<Rule> rulesNamed(String name) {
        List<Rule> out = new ArrayList<>();
        for (Rule r : rules.values())
            if (r.status == 1 && same(name, r.name))
                out.add(r);
        return out;
    }

    List<String> ruleNames(String type) {
        List<String> out = new ArrayList<>();
        for (Rule r : rules.values())
            if (r.status == 1 && same(type, r.type) && !out.contains(r.name))
                out.add(r.name);
        return out;
    }

    List<Rule> myRules(User me, long min, long max) {
        return page(rules.values(), r -> r.uid.equals(me.id), r -> time(r.modifyAt), min, max, false);
    }

    List<Rule> searchRules(String key) {
        List<Rule> out = new ArrayList<>();
        for (Rule r : rules.values())
            if (r.status == 1 && (r.name.contains(key) || (r.alias != null && r.alias.contains(key))))
                out.add(r);
        return out;
    }

    Rule ruleStatus(User me, String id, int status) {
        Rule r = rule(id);
        if (!r.uid.equals(me.id) && !me.admin)
            throw new Fail(NO_PERMISSION);
        if (status != 1 && status != 2)
            throw new Fail(PARAMETERS);
        r.status = status;
        r.modifyAt = now();
        return r;
    }

    Rule download(String id) {
        Rule r = rule(id);
        r.download++;
        return r;
    }

    Mark mark(User me, JsonObject b) {
        Rule r = rule(str(b, "ruleId", "rid"));
        String content = str(b, "comment", "content");
        if (empty(content))
            throw new Fail(PARAMETERS);
        for (Mark m : marks.values())
            if (m.rid.equals(r.id) && m.uid.equals(me.id))
                throw new Fail(ALREADY_MARK);
        Mark m = new Mark();
        m.id = newId();
        m.rid = r.id;
        m.uid = me.id;
        m.content = content;
        m.mark = Float.parseFloat(str(b, "grade", "mark") == null ? "0" : str(b, "grade", "mark"));
        m.version = str(b, "version");
        m.createAt = now();
        marks.put(m.id, m);
        r.mark = (r.mark * r.markCount + m.mark) / (r.markCount + 1);
        r.markCount++;
        return m;
    }

    List<Mark> ruleMarks(String ruleId, long min, long max) {
        rule(ruleId);
        return page(marks.values(), m -> m.rid.equals(ruleId), m -> time(m.createAt), min, max, false);
    }

    List<Mark> marks(User me, boolean onMine, long min, long max) {
        return page(marks.values(), m -> onMine ? rules.get(m.rid).uid.equals(me.id) : m.uid.equals(me.id),
                m -> time(m.createAt), min, max, false);
    }

    // ---- messages, pushes ----

    Message send(User me, JsonObject b) {
        String receiver = str(b, "receiverId");
        String groupId = str(b, "groupId");
        String type = str(b, "receiverType");
        if (empty(groupId) && "2".equals(type))
            groupId = receiver;
        if (empty(str(b, "content")))
            throw new Fail(PARAMETERS);
        List<String> to = new ArrayList<>();
        if (!empty(groupId)) {
            group(groupId);
            String gid = groupId;
            if (member(gid, me.id) == null)
                throw new Fail(NO_PERMISSION);
            for (Member m : members.values())
                if (m.groupId.equals(gid) && !m.userId.equals(me.id))
                    to.add(m.userId);
        } else {
            User u = user(receiver);
            if (blacks.containsKey(pair(u.id, me.id)))
                throw new Fail(IS_BLACK);
            to.add(u.id);
        }
        Message m = new Message();
        String id = str(b, "id");
        m.id = empty(id) || messages.containsKey(id) ? newId() : id;
        m.senderId = me.id;
        m.receiverId = empty(groupId) ? receiver : null;
        m.groupId = empty(groupId) ? null : groupId;
        m.attach = str(b, "attach");
        m.content = str(b, "content");
        m.type = Integer.parseInt(str(b, "type") == null ? "1" : str(b, "type"));
        m.createAt = now();
        messages.put(m.id, m);
        for (String uid : to)
            push(uid, 200, m);
        return m;
    }

    /** The conversation with a user (or in a group) the caller belongs to. */
    List<Message> messages(User me, String uid, long min, long max) {
        return page(messages.values(), m -> uid.equals(m.groupId) ? member(uid, me.id) != null
                        : (me.id.equals(m.senderId) && uid.equals(m.receiverId))
                        || (uid.equals(m.senderId) && me.id.equals(m.receiverId)),
                m -> time(m.createAt), min, max, false);
    }

    Message deleteMessage(User me, String id) {
        Message m = messages.get(id);
        if (m == null)
            throw new Fail(PARAMETERS);
        if (!me.id.equals(m.senderId))
            throw new Fail(NO_PERMISSION);
        return messages.remove(id);
    }

    private void push(String userId, int type, Object card) {
        Entity e = new Entity();
        e.type = type;
        e.content = gson.toJson(card);
        e.createAt = now();
        Push p = new Push();
        p.id = newId();
        p.userId = userId;
        p.entities.add(e);
        pushes.put(p.id, p);
    }

    List<Push> pushes(User me) {
        List<Push> out = new ArrayList<>();
        for (Push p : pushes.values())
            if (p.userId.equals(me.id))
                out.add(p);
        return out;
    }

    Push arrived(User me, String id) {
        Push p = pushes.get(id);
        if (p == null || !p.userId.equals(me.id))
            throw new Fail(PARAMETERS);
        return pushes.remove(id);
    }

    // ---- groups ----

    Group group(String id) {
        Group g = id == null ? null : groups.get(id);
        if (g == null)
            throw new Fail(NOT_FOUND_GROUP);
        return g;
    }

    private Member member(String groupId, String userId) {
        for (Member m : members.values())
            if (m.groupId.equals(groupId) && m.userId.equals(userId))
                return m;
        return null;
    }

    Group createGroup(User me, JsonObject b) {
        String name = str(b, "name");
        if (empty(name))
            throw new Fail(PARAMETERS);
        for (Group g : groups.values())
            if (g.name.equals(name))
                throw new Fail(CREATE_GROUP);
        Group g = new Group();
        g.id = newId();
        g.name = name;
        g.desc = str(b, "desc");
        g.picture = str(b, "picture");
        g.ownerId = me.id;
        g.joinAt = g.modifyAt = now();
        groups.put(g.id, g);
        addMember(g, me, true);
        List<String> ids = new ArrayList<>();
        if (b.has("users") && b.get("users").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("users"))
                ids.add(e.getAsString());
        for (String id : ids)
            if (users.containsKey(id) && member(g.id, id) == null) {
                addMember(g, users.get(id), false);
                push(id, 1002, g);
            }
        return g;
    }

    private Member addMember(Group g, User u, boolean owner) {
        Member m = new Member();
        m.id = newId();
        m.groupId = g.id;
        m.userId = u.id;
        m.alias = u.name;
        m.isOwner = m.isAdmin = owner;
        m.modifyAt = now();
        members.put(m.id, m);
        return m;
    }

    List<Group> searchGroups(String name) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values())
            if (g.name.contains(name))
                out.add(g);
        return out;
    }

    /** The groups of the caller changed after the date (an unreadable date stands for all). */
    List<Group> myGroups(User me, Date after) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values())
            if (member(g.id, me.id) != null && (after == null || g.modifyAt.after(after)))
                out.add(g);
        return out;
    }

    List<Member> members(User me, String groupId) {
        group(groupId);
        if (member(groupId, me.id) == null)
            throw new Fail(NO_PERMISSION);
        List<Member> out = new ArrayList<>();
        for (Member m : members.values())
            if (m.groupId.equals(groupId))
                out.add(m);
        return out;
    }

    List<Member> addMembers(User me, String groupId, JsonObject b) {
        Group g = group(groupId);
        Member mine = member(groupId, me.id);
        if (mine == null || !mine.isAdmin)
            throw new Fail(NO_PERMISSION);
        List<Member> added = new ArrayList<>();
        if (b.has("users") && b.get("users").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("users")) {
                User u = user(e.getAsString());
                if (member(groupId, u.id) == null)
                    added.add(addMember(g, u, false));
            }
        if (added.isEmpty())
            throw new Fail(PARAMETERS);
        g.modifyAt = now();
        for (Member m : members.values())
            if (m.groupId.equals(groupId) && !m.userId.equals(me.id))
                push(m.userId, 1003, added);
        return added;
    }

    // ---- feedback, OSS ----

    /**
     * Keeps the feedback. Type 4 with the caller's own id as ref is the request to unregister
     * (AccountSecurityFragment): the account is closed, its token, password, phone, mail and
     * third-party ids are dropped, so it can no longer log in and the phone may register anew.
     */
    Object feedback(User me, JsonObject b) {
        if (empty(str(b, "content")))
            throw new Fail(PARAMETERS);
        JsonObject f = b.deepCopy();
        f.addProperty("uid", me.id);
        feedbacks.add(f);
        if ("4".equals(str(b, "type")) && me.id.equals(str(b, "ref"))) {
            me.token = me.password = me.phone = me.email = me.qqId = me.sinaId = me.pushId = null;
            me.account = null;
        }
        return null;
    }

    /** A short-lived key pair for the OSS stand-in (it keeps files in a local folder). */
    Osst ossToken() {
        Osst t = new Osst();
        t.accessKeyId = "STS." + newId().substring(0, 8);
        t.accessKeySecret = newId().replace("-", "");
        t.securityToken = newId().replace("-", "");
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        t.expiration = utc.format(new Date(System.currentTimeMillis() + 3600_000L));
        return t;
    }
}
