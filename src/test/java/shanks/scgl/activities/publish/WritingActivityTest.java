/*
 * Drives the blog editor against a ReplacementServer that each test starts and stops. An account
 * and anthology come from WriteEssayActivityTest's helper. A one-line blog is refused with a
 * toast. A body of at least 300 characters is then published and read back from the server, with
 * its title and first item checked.
 */
package shanks.scgl.activities.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shanks.scgl.R;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.weibo.BlogContent;
import shanks.scgl.factory.model.card.WeiboSampleCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.server.ReplacementServer;

/** The blog editor (MainActivity's and the 新苗园 board's "add"): a titled blog goes out; too few words are refused. */
@RunWith(RobolectricTestRunner.class)
public class WritingActivityTest {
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
    public void publishesABlog() throws Exception {
        Anthology anth = WriteEssayActivityTest.signUpWithAnthology(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WritingActivity.class)
                .putExtra("BLOG_ID", "0").putExtra("BLOG_TYPE", 8);
        WritingActivity activity = Robolectric.buildActivity(WritingActivity.class, intent).setup().get();
        activity.editTitle.setText("山居秋暝");
        // The rich editor's first child row holds the body's EditText, and the text is typed
        // there.
        EditText row = activity.richEdit.getChildAt(0).findViewById(R.id.edit_content);
        row.setText("明月松间照，清泉石上流。");
        // A single line is too few words, so once the looper runs, publish has only shown the
        // refusal toast.
        activity.publish(anth.getId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.data_blog_no_sufficient_word),
                ShadowToast.getTextOfLatestToast());

        StringBuilder text = new StringBuilder();
        while (text.length() < 300) text.append("竹喧归浣女，莲动下渔舟。");
        row.setText(text);
        // Publishing now passes the check, and the activity finishes once the blog has gone out.
        activity.publish(anth.getId()); // as the anthology picked in AnthsFragment
        await(activity::isFinishing);

        // Queried with a time one minute ahead of now, exactly one type 8 post must be found.
        List<WeiboSampleCard> posts = WeiboHelper.getPiazzaSamples(8, System.currentTimeMillis() + 60000);
        assertEquals(1, posts.size());
        BlogContent blog = WeiboHelper.findFromNetwork(posts.get(0).getId()).getBlogContent();
        assertEquals("山居秋暝", blog.getTitle());
        // The whole body comes back unchanged as the blog's first item.
        assertEquals(text.toString(), blog.getItems().get(0).getContent());
    }
}
