/*
 * Exercises PoemHelper's save and read-back with the sample rule already stored. setUp saves that
 * rule and waits until it is found locally, because the second test shows save returns false when
 * the poem's rule id has no local rule. The first test saves the sample poem into folder "唐诗" and
 * waits for its row. It then checks the folder row, the single poem row listed for that folder,
 * and the bean that readFile parses from the poem's file.
 */
package shanks.scgl.factory.data.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static shanks.scgl.factory.DataTestSupport.await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import shanks.scgl.common.app.Application;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Poem;

/** Saving a poem into a folder (file + rows) and reading it back, as the shelf does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoemHelperTest {

    @Before
    public void setUp() throws Exception {
        Factory.setup();
        RuleHelper.save(DataTestSupport.rule());
        await(() -> RuleHelper.findFromLocal("wj") != null);
    }

    @Test
    public void savedPoemIsInItsFolderAndReadsBack() throws Exception {
        assertTrue(PoemHelper.save(DataTestSupport.poem(), "唐诗"));
        await(() -> PoemHelper.findFromLocal("p1") != null);

        Folder folder = FolderHelper.findByName("唐诗");
        assertNotNull(folder);
        // A positive id shows the folder row was stored, not only built in memory.
        assertTrue(folder.getId() > 0);
        List<Poem> poems = PoemHelper.getPoems(folder);
        assertEquals(1, poems.size());
        Poem poem = poems.get(0);
        // The stored title puts the rule name in 〖〗 before the poem's own title. The bean read
        // back from the file below holds only the bare title, "登鹳雀楼".
        assertEquals("〖五言绝句〗登鹳雀楼", poem.getTitle());
        assertEquals("wj", poem.getRule().getId());
        assertEquals("唐诗", poem.getFolderName());
        assertTrue(poem.getContent().startsWith("白日依山尽，黄河入海流，"));

        PoemBean back = PoemHelper.readFile(PoemHelper.getPoemFile(poem));
        assertEquals("登鹳雀楼", back.getTitle());
        // Four sentence nodes, one per line of the quatrain; the first word node of the first
        // sentence is its first character.
        assertEquals(4, back.getSentenceNodes().size());
        assertEquals("白", back.getSentenceNodes().get(0).getWordNodes().get(0).getWord());
    }

    @Test
    public void poemWithoutLocalRuleIsRefused() throws Exception {
        PoemBean bean = DataTestSupport.poem();
        // Only the rule id changes, so the refusal comes from the rule being absent locally and
        // not from the poem itself.
        bean.setRuleID("missing");
        assertTrue(!PoemHelper.save(bean, "唐诗"));
    }
}
