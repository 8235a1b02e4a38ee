/*
 * Publishes posts of three kinds through WeiboHelper and opens each in WeiboActivity, checking
 * that the TYPE extra selects the matching fragment. On the essay, it drives a comment, a reply
 * and a delete through CommentFragment, and toggles the like item on and off. It then keeps the
 * post into an anthology made from KeepsActivity, opens that keep list, and unkeeps the post. A
 * ReplacementServer started for each test backs every call, and most checks poll a menu title or a
 * list count because each action completes asynchronously.
 */
package shanks.scgl.activities.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;
import static shanks.scgl.factory.PeopleSupport.awaitItems;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import shanks.scgl.R;
import shanks.scgl.activities.publish.WriteEssayActivityTest;
import shanks.scgl.activities.social.KeepsActivity;
import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.factory.PeopleSupport;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.weibo.BlogContent;
import shanks.scgl.factory.model.api.weibo.EssayContent;
import shanks.scgl.factory.model.api.weibo.OpusContent;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.frags.anthology.AnthKeepFragment;
import shanks.scgl.frags.anthology.AnthsFragment;
import shanks.scgl.frags.master.AnthRepoFragment;
import shanks.scgl.frags.weibo.BlogFragment;
import shanks.scgl.frags.weibo.CommentFragment;
import shanks.scgl.frags.weibo.OwnerCommentAction;
import shanks.scgl.frags.weibo.EssayFragment;
import shanks.scgl.frags.weibo.OpusFragment;
import shanks.scgl.frags.weibo.WeiboFragment;
import shanks.scgl.server.ReplacementServer;

/** A post of each kind opens from its id; on the essay: comment, reply, like and unlike, keep into 我的收藏 and unkeep. */
@RunWith(RobolectricTestRunner.class)
public class WeiboActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = ReplacementServer.start(0);
        // All NetWork calls in the test go to this test's server until tearDown clears the base
        // URL.
        NetWork.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        NetWork.setBaseUrl(null);
        server.stop();
    }

    /**
     * Publishes through the helper matching kind and waits until the callback delivers the card,
     * then returns its id. Kind 0 is an opus, 2 an essay, and any other value a blog.
     */
    private static String publish(WeiboCreateModel model, int kind) throws Exception {
        // A one-element array lets the anonymous callback store the card for the enclosing method
        // to read.
        final WeiboCard[] card = new WeiboCard[1];
        DataSource.Callback<WeiboCard> cb = new DataSource.Callback<WeiboCard>() {
            @Override public void onDataLoaded(WeiboCard c) { card[0] = c; }
            // A failure leaves card[0] null, so the wait below never succeeds.
            @Override public void onDataNotAvailable(int strRes) { }
        };
        if (kind == 0) WeiboHelper.publishOpus(model, cb);
        else if (kind == 2) WeiboHelper.publishEssay(model, cb);
        else WeiboHelper.publishBlog(model, cb);
        await(() -> card[0] != null);
        return card[0].getId();
    }

    /**
     * Opens the post as its owner and checks that the fragment in lay_container has the expected
     * class before casting. Returns once the fragment has loaded its weibo.
     */
    private static WeiboFragment open(String id, int type, Class<?> kind) throws Exception {
        WeiboActivity activity = Robolectric.buildActivity(WeiboActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), WeiboActivity.class)
                        .putExtra("WEIBO_ID", id).putExtra("TYPE", type).putExtra("OWNER", true)).setup().get();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.lay_container);
        assertTrue(kind.isInstance(f));
        WeiboFragment weibo = (WeiboFragment) f;
        await(() -> weibo.weibo != null);
        return weibo;
    }

    @Test
    public void opensEachKindAndCommentsAndLikes() throws Exception {
        Anthology anth = WriteEssayActivityTest.signUpWithAnthology(server);
        OpusContent opus = new OpusContent();
        opus.setTitle("竹里馆");
        opus.setContent("独坐幽篁里，弹琴复长啸。");
        WeiboCreateModel om = new WeiboCreateModel();
        om.setId("0"); om.setType(0); om.setAnthId(anth.getId()); om.setOpusContent(opus);
        open(publish(om, 0), 0, OpusFragment.class);

        BlogContent blog = new BlogContent();
        blog.setTitle("辋川闲居");
        blog.setItems(Collections.singletonList(new RichItem("寒山转苍翠，秋水日潺湲。")));
        // The blog uses the five-argument constructor with type 8; publish sends any kind other
        // than 0 or 2 to publishBlog, and open passes 8 as TYPE.
        assertEquals("辋川闲居", open(publish(new WeiboCreateModel("0", 8, blog, 1, anth.getId()), 8), 8,
                BlogFragment.class).weibo.getBlogContent().getTitle());

        EssayContent essay = new EssayContent();
        essay.setContent("倚杖柴门外，临风听暮蝉。");
        WeiboCreateModel em = new WeiboCreateModel();
        em.setId("0"); em.setType(2); em.setAnthId(anth.getId()); em.setEssayContent(essay);
        WeiboFragment post = open(publish(em, 2), 2, EssayFragment.class);

        post.getEditText().setText("好诗");
        post.onCommentClick();
        await(() -> post.getEditText().length() == 0); // cleared once the comment is created

        // The comment list is the first fragment in the post's pager.
        CommentFragment comments = (CommentFragment) post.pagerAdapter.fragments.get(0);
        await(() -> comments.getRecyclerAdapter().getItemCount() == 1);
        comments.getRecyclerAdapter().itemListener.onItemClick(comments.getRecyclerAdapter().getItems().get(0), null); // tap: reply to it
        post.getEditText().append("同感");
        post.onCommentClick();
        // The reply appears second, and its parent is the first comment's id.
        await(() -> comments.getRecyclerAdapter().getItemCount() == 2);
        Comment reply = comments.getRecyclerAdapter().getItems().get(1);
        assertEquals(comments.getRecyclerAdapter().getItems().get(0).getId(), reply.getParent());

        new OwnerCommentAction(comments, reply).onSelected(2); // long press on one's own: delete
        // A deleted comment stays in the list with its delete flag set, so index 1 still exists.
        await(() -> comments.getRecyclerAdapter().getItems().get(1).isDelete());

        // Idling lets the fragment's menu items exist before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.MenuItem zan = post.zanItem;
        // Each click on the like item toggles it: the title changes, and the server's like count
        // goes to 1 and then back to 0.
        new shanks.scgl.frags.weibo.MenuItemClickListener(post).onMenuItemClick(zan);
        await(() -> post.getString(R.string.action_zan_already).equals(zan.getTitle().toString()));
        assertEquals(1, WeiboHelper.findFromNetwork(post.weiboId).getZan());
        new shanks.scgl.frags.weibo.MenuItemClickListener(post).onMenuItemClick(zan);
        await(() -> post.getString(R.string.action_zan).equals(zan.getTitle().toString()));
        assertEquals(0, WeiboHelper.findFromNetwork(post.weiboId).getZan());

        // keep into an anthology made under 我的收藏, listed there; unkeep takes it back
        KeepsActivity keeps = Robolectric.buildActivity(KeepsActivity.class).setup().get();
        // The keep picker lists the user's anthologies, so one is made here first from
        // KeepsActivity.
        shadowOf(keeps).clickMenuItem(R.id.action_new_anthology);
        AnthActivityTest.submitSheet(keeps, "收藏");
        AnthRepoFragment anths = (AnthRepoFragment) keeps.getSupportFragmentManager().findFragmentById(R.id.lay_container);
        awaitItems(anths.adapter, 1);
        android.view.MenuItem keep = post.keepItem;
        new shanks.scgl.frags.weibo.MenuItemClickListener(post).onMenuItemClick(keep);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker belongs to the post fragment's child fragment manager, not to the activity's.
        AnthsFragment picker = (AnthsFragment) post.getChildFragmentManager().findFragmentByTag("AnthsFragment");
        awaitItems(picker.getRecyclerAdapter(), 1);
        PeopleSupport.click(keeps, AnthActivityTest.row(picker.getView().findViewById(R.id.view_recycler), 0).itemView);
        PeopleSupport.click(keeps, picker.getView().findViewById(R.id.btn_ok));
        await(() -> post.getString(R.string.action_keep_already).equals(keep.getTitle().toString()));
        PeopleSupport.click(keeps, AnthActivityTest.row(anths.getView().findViewById(R.id.view_recycler), 0).itemView);
        // The row click in keeps starts AnthActivity, and that intent is built so the keep list
        // opens.
        AnthActivity kept = Robolectric.buildActivity(AnthActivity.class, shadowOf(keeps).getNextStartedActivity()).setup().get();
        AnthKeepFragment list = (AnthKeepFragment) kept.getSupportFragmentManager().getFragments().get(0);
        awaitItems(list.adapter, 1);
        assertEquals(post.weiboId, list.adapter.getItems().get(0).getId());
        // A third click on keep unkeeps the post, and the server's keep count returns to 0.
        new shanks.scgl.frags.weibo.MenuItemClickListener(post).onMenuItemClick(keep);
        await(() -> post.getString(R.string.action_keep).equals(keep.getTitle().toString()));
        assertEquals(0, WeiboHelper.findFromNetwork(post.weiboId).getKeep());
    }
}
