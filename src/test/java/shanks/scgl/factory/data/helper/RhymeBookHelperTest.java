/*
 * Looks up single characters in several rhyme books through RhymeBookHelper.search and checks the
 * tone, rhyme, code and unit each book gives. The helper `only` demands exactly one match per book
 * and character. A missing or duplicated row therefore fails with the book and character in the
 * message. A second overload of search takes a WordBean and returns the characters sharing its
 * group.
 */
package shanks.scgl.factory.data.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import shanks.scgl.common.app.Application;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.poem.WordBean;
import shanks.scgl.factory.Factory;

/** Tone and rhyme of a character in each rhyme book, from the shipped rhymeBook109 database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RhymeBookHelperTest {

    @Before
    public void setUp() {
        Factory.setup();
    }

    private static WordBean only(RhymeBook book, Lang lang, String word) {
        List<WordBean> beans = RhymeBookHelper.search(book, lang, word);
        // The message joins the book and the character, so a failure shows which lookup returned
        // zero or several rows.
        assertEquals(book + " " + word, 1, beans.size());
        return beans.get(0);
    }

    @Test
    public void characterHasItsToneAndRhymeInEveryBook() {
        WordBean psy = only(RhymeBook.PSY, Lang.S, "月");
        assertEquals(5, psy.getTone());
        assertEquals("月", psy.getRhyme());
        assertEquals("六", psy.getCode());
        assertEquals(5, only(RhymeBook.CLZY, Lang.S, "月").getTone());
        assertEquals("十八", only(RhymeBook.CLZY, Lang.S, "月").getUnit());
        // The same character gets tone 5 in the first two books and 4 in these, so each book's own
        // numbering is checked separately.
        assertEquals(4, only(RhymeBook.ZHXY, Lang.S, "月").getTone());
        assertEquals("车遮", only(RhymeBook.ZYYY, Lang.S, "月").getRhyme());
        assertEquals("皆", only(RhymeBook.JZTY, Lang.S, "月").getRhyme());
        assertEquals(4, only(RhymeBook.ZHTY, Lang.S, "月").getTone());

        // traditional form, and the characters of the same rhyme group
        assertEquals(2, only(RhymeBook.PSY, Lang.T, "樓").getTone());
        // Passing the bean found above asks for its whole group, which must hold the character
        // itself and another of the same rhyme.
        List<String> group = RhymeBookHelper.search(RhymeBook.PSY, Lang.S, psy);
        assertTrue(group.contains("月") && group.contains("发"));
        // An empty character gives an empty list rather than an error.
        assertTrue(RhymeBookHelper.search(RhymeBook.PSY, Lang.S, "").isEmpty());
    }
}
