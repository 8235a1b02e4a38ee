/*
 * Tests PublishActivity, which receives a WeiboCreateModel in the CREATE_MODEL extra, fills its
 * form from any opus content, and posts into an anthology. The first test adds preface, rhyme and
 * rule, picks two images, and checks every field on the server copy. The second test starts from a
 * model with no opus content and types the title and content into the form. Both tests find the
 * post through the piazza listing and then load it by id.
 */
package shanks.scgl.activities.publish;

import static org.junit.Assert.assertEquals;
import static shanks.scgl.factory.DataTestSupport.await;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shanks.scgl.R;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.weibo.OpusContent;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.card.WeiboSampleCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.server.ReplacementServer;

/** A poem shared from the editor (its Share menu builds this model) goes out with two images into an anthology. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = ReplacementServer.start(0);
        NetWork.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        NetWork.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void sharesAPoemIntoAnAnthology() throws Exception {
        // The returned anthology is the one the post goes into.
        Anthology anth = WriteEssayActivityTest.signUpWithAnthology(server);
        OpusContent opus = new OpusContent();
        opus.setTitle("鹿柴");
        opus.setAuthor("王维");
        opus.setContent("空山不见人，但闻人语响。");
        WeiboCreateModel model = new WeiboCreateModel();
        model.setId("0");
        model.setOpusContent(opus);
        model.setPoemId("p1");
        model.setType(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("CREATE_MODEL", model);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        // The title field is filled from the model's opus content when the activity is created.
        assertEquals("鹿柴", activity.editTitle.getText().toString());

        activity.txtPreface.setText("辋川二十首之五");
        activity.txtRhyme.setText("平水韵");
        activity.txtRule.setText("五言绝句");
        // Images go into the first two slots, and the server copy must list exactly two.
        WriteEssayActivityTest.pickImage(activity, R.id.img_1, "a.png");
        WriteEssayActivityTest.pickImage(activity, R.id.img_2, "b.png");
        // The submit path is called directly with the chosen id; the activity finishes once the
        // post succeeds.
        activity.submitToAnthology(anth.getId()); // as the anthology picked in AnthsFragment
        await(activity::isFinishing);

        // The listing runs up to one minute past now so this post is included; the server is new
        // for this test, so exactly one post is expected.
        List<WeiboSampleCard> posts = WeiboHelper.getPiazzaSamples(0, System.currentTimeMillis() + 60000);
        assertEquals(1, posts.size());
        Weibo post = WeiboHelper.findFromNetwork(posts.get(0).getId());
        assertEquals("鹿柴", post.getOpusContent().getTitle());
        assertEquals("辋川二十首之五", post.getOpusContent().getPreface());
        assertEquals("平水韵", post.getOpusContent().getRhyme());
        assertEquals("五言绝句", post.getOpusContent().getRule());
        assertEquals(2, post.getOpusContent().getImages().size());
    }

    @Test
    public void publishesAModelThatCarriesNoOpusContent() throws Exception {
        Anthology anth = WriteEssayActivityTest.signUpWithAnthology(server);
        // No opus content is set, so the title and content come only from the form.
        WeiboCreateModel model = new WeiboCreateModel();
        model.setId("0");
        model.setType(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("CREATE_MODEL", model);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        activity.editTitle.setText("竹里馆");
        activity.editContent.setText("独坐幽篁里，弹琴复长啸。");
        activity.submitToAnthology(anth.getId());
        await(activity::isFinishing);

        List<WeiboSampleCard> posts = WeiboHelper.getPiazzaSamples(0, System.currentTimeMillis() + 60000);
        assertEquals("竹里馆", WeiboHelper.findFromNetwork(posts.get(0).getId()).getOpusContent().getTitle());
    }
}
