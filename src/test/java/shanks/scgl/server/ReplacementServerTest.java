/*
 * Drives the app's data helpers and RemoteService against a ReplacementServer started for each
 * test and made NetWork's base url until tearDown. Helpers report through DataSource callbacks.
 * Result records the data or string-resource error with a done flag, and done polls that flag.
 * register repeats the app's two-step sign-up, reading the SMS code the server last issued for the
 * phone. The tests cover sign-up errors and token renewal on log-in, posting with comments and
 * likes, paging by creation time, publishing and marking a rule, and sending a message.
 */
package shanks.scgl.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static shanks.scgl.factory.DataTestSupport.await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import shanks.scgl.R;
import shanks.scgl.common.app.Application;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.data.helper.CommentHelper;
import shanks.scgl.factory.data.helper.MessageHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.api.message.MsgCreateModel;
import shanks.scgl.factory.model.api.rule.MarkCreateModel;
import shanks.scgl.factory.model.api.rule.RuleCreateModel;
import shanks.scgl.factory.model.api.user.UserUpdateModel;
import shanks.scgl.factory.model.api.weibo.CommentCreateModel;
import shanks.scgl.factory.model.api.weibo.EssayContent;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.model.card.MessageCard;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.persistence.Account;

/**
 * The app's helpers and RemoteService against the replacement server: accounts, posts, rules,
 * messages, paging and the error codes the app turns into messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplacementServerTest {
    private ReplacementServer server;

    /** Records what a helper hands to its callback. */
    private static class Result<T> implements DataSource.Callback<T> {
        /**
         * The fields are volatile because the callback may run on another thread while the test
         * thread polls. data and error are written before done, so once done reads true the value
         * written with it is visible too.
         */
        volatile boolean done;
        volatile T data;
        volatile int error;

        @Override
        public void onDataLoaded(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onDataNotAvailable(int strRes) {
            // error holds a string resource id, compared with R.string values in the tests; a
            // callback with data leaves it 0.
            error = strRes;
            done = true;
        }
    }

    @Before
    public void setUp() {
        Factory.setup();
        server = ReplacementServer.start(0);
        NetWork.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        NetWork.setBaseUrl(null);
        server.stop();
    }

    /**
     * This blocks through await until the callback fires, then returns the same object so results
     * read in one expression, e.g. done(wrongCode).error.
     */
    private static <T> Result<T> done(Result<T> result) throws Exception {
        await(() -> result.done);
        return result;
    }

    /** Asks for the SMS code, then registers with it, as RegisterPresenter does. */
    private Result<User> register(String phone, String name) throws Exception {
        // A double-brace initializer: the anonymous Result passes itself as the callback, and done
        // waits for verify to finish before the code is read.
        done(new Result<User>() {{
            AccountHelper.verify(new RegisterModel("+86 " + phone, "secret1", name, "push-1"), this);
        }});
        // The code is read from the server only after verify has finished, so the register request
        // below carries the code just issued.
        String code = server.lastCode("+86 " + phone);
        Result<User> result = new Result<>();
        // The five-argument model carries the code; the four-argument one above has none.
        AccountHelper.register(new RegisterModel("+86 " + phone, "secret1", name, code, "push-1"), result);
        return done(result);
    }

    @Test
    public void registerLogInAndUpdateInfo() throws Exception {
        RemoteService remote = NetWork.remote();
        // no token yet: the server answers 2001, which the app treats as a lost log-in
        assertEquals(2001, remote.sign().execute().body().getCode());

        // A code the server never issued, "000000", must fail with the identity-code error, here
        // before any account exists.
        Result<User> wrongCode = new Result<>();
        AccountHelper.register(new RegisterModel("+86 13800000001", "secret1", "李白", "000000", "push-1"), wrongCode);
        assertEquals(R.string.data_rsp_error_parameters_identity_code, done(wrongCode).error);

        User user = register("13800000001", "李白").data;
        assertEquals("李白", user.getName());
        assertEquals(user.getId(), Account.getUserId());
        // The first token is kept so the log-in below can be shown to issue a different one.
        String firstToken = Account.getToken();
        assertNotNull(firstToken);

        // Registering the same phone a second time fails with the existing-account error.
        Result<User> duplicate = new Result<>();
        AccountHelper.register(new RegisterModel("+86 13800000001", "secret1", "杜甫", "1", "push-1"), duplicate);
        assertEquals(R.string.data_rsp_error_parameters_exist_account, done(duplicate).error);

        Result<User> wrongPassword = new Result<>();
        AccountHelper.login(new LoginModel(null, "+86 13800000001", "wrong", "push-1"), wrongPassword);
        assertEquals(R.string.data_rsp_error_account_login, done(wrongPassword).error);

        Result<User> login = new Result<>();
        AccountHelper.login(new LoginModel(null, "+86 13800000001", "secret1", "push-1"), login);
        assertEquals(user.getId(), done(login).data.getId());
        // A fresh log-in replaces the stored token.
        assertNotEquals(firstToken, Account.getToken());

        Result<UserCard> update = new Result<>();
        // The update is checked two ways. The intro is read from the card the callback returns,
        // and the name and location from a fresh userFind on the server, showing they were stored.
        UserHelper.update(new UserUpdateModel("太白", null, "诗仙", null, null, "长安"), update);
        assertEquals("诗仙", done(update).data.getIntro());
        UserCard found = remote.userFind(user.getId()).execute().body().getResult();
        assertEquals("太白", found.getName());
        assertEquals("长安", found.getLocation());
    }

    @Test
    public void postListCommentAndFavor() throws Exception {
        String uid = register("13800000001", "李白").data.getId();
        WeiboCreateModel model = new WeiboCreateModel();
        model.setType(2);
        EssayContent essay = new EssayContent();
        essay.setContent("床前明月光");
        model.setEssayContent(essay);
        Result<WeiboCard> published = new Result<>();
        WeiboHelper.publishEssay(model, published);
        // The post's id comes back through the callback and is used for the listing, the comment
        // and the like.
        String wid = done(published).data.getId();

        RemoteService remote = NetWork.remote();
        List<WeiboCard> posts = remote.weiboPost(uid, 0, 0).execute().body().getResult();
        // There is only one post, so it is at index 0.
        assertEquals(wid, posts.get(0).getId());

        // Unlike publishEssay, the comment, zan, mark and findFromNetwork helpers return their
        // result directly rather than through a callback. The comment's wuid is the logged-in
        // user.
        CommentCard comment = CommentHelper.comment(new CommentCreateModel(wid, "0", "好诗"));
        assertEquals(uid, comment.getWuid());
        List<CommentCard> comments = remote.comments(wid, 0, 0).execute().body().getResult();
        assertEquals(comment.getId(), comments.get(0).getId());

        assertNotNull(WeiboHelper.zan(wid, true));
        // Reading the post back from the network shows the single like and single comment counted
        // on it.
        Weibo post = WeiboHelper.findFromNetwork(wid);
        assertEquals(1, post.getZan());
        assertEquals(1, post.getComment());
    }

    @Test
    public void pagesRunFromMaxDownToTheOldest() throws Exception {
        register("13800000001", "李白");
        RemoteService remote = NetWork.remote();
        // 25 posts are published straight through RemoteService, so encodeEssayContent is called
        // by hand instead of through publishEssay.
        for (int i = 0; i < 25; i++) {
            WeiboCreateModel model = new WeiboCreateModel();
            EssayContent essay = new EssayContent();
            essay.setContent("第" + i + "首");
            model.setEssayContent(essay);
            model.encodeEssayContent();
            remote.weiboPublish(model).execute();
        }
        // A max of 0 gives the first page of 20. Passing the creation time of that page's last
        // post as max returns the remaining 5, all strictly older (25 = 20 + 5). The oldest post's
        // time as max returns none.
        List<WeiboCard> first = remote.weiboCircle(0, 0).execute().body().getResult();
        assertEquals(20, first.size());
        long max = first.get(19).getCreateAt().getTime();
        List<WeiboCard> rest = remote.weiboCircle(0, max).execute().body().getResult();
        assertEquals(5, rest.size());
        assertTrue(rest.get(0).getCreateAt().getTime() < max);
        assertEquals(0, remote.weiboCircle(0, rest.get(4).getCreateAt().getTime()).execute().body().getResult().size());
    }

    @Test
    public void publishListAndMarkARule() throws Exception {
        register("13800000001", "李白");
        Rule rule = new Rule(DataTestSupport.rule());
        Result<RuleCard> published = new Result<>();
        RuleHelper.publish(new RuleCreateModel(rule, "第一版：五言绝句仄起"), published);
        assertEquals("wj", done(published).data.getId());

        // The max is set one second past now so the rule just published falls inside the range.
        List<RuleCard> listed = RuleHelper.getRulesFromServer(0, new Date().getTime() + 1000);
        assertEquals("五言绝句", listed.get(0).getName());
        assertEquals("wj", RuleHelper.getRulesFromServer("五言绝句").get(0).getId());

        // A first mark of 4 is accepted; the card read afterwards shows one mark averaging 4.
        assertNotNull(RuleHelper.mark(new MarkCreateModel(4f, "工整", "", "wj")));
        // a second mark by the same user is refused (6003)
        assertNull(RuleHelper.mark(new MarkCreateModel(1f, "再评", "", "wj")));
        RuleCard card = RuleHelper.findFromNetwork("wj");
        assertEquals(1, card.getMarkCount());
        assertEquals(4f, card.getMark(), 0.001f);
        assertEquals(1, RuleHelper.getMarksFromServer("wj").size());
    }

    @Test
    public void sendAMessageAndListIt() throws Exception {
        // The receiver registers first and the sender last, so the sender's log-in is the current
        // one when the message is pushed.
        String other = register("13800000002", "杜甫").data.getId();
        String me = register("13800000001", "李白").data.getId();
        MsgCreateModel model = new MsgCreateModel(other, MsgCreateModel.RECEIVER_TYPE_NONE, 1, "明日同游", null);
        // MessageHelper.push gives nothing to wait on, so the server's message list for the
        // receiver is polled until it holds the message.
        MessageHelper.push(model);
        RemoteService remote = NetWork.remote();
        await(() -> remote.messages(other, 0, 0).execute().body().getResult().size() == 1);
        MessageCard sent = remote.messages(other, 0, 0).execute().body().getResult().get(0);
        // The server keeps the id the model carried, and the sender is the user whose log-in was
        // in use.
        assertEquals(model.getId(), sent.getId());
        assertEquals(me, sent.getSenderId());
        assertEquals("明日同游", sent.getContent());
    }
}
