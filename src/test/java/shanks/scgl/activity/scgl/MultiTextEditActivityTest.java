/*
 * Builds MultiTextEditActivity and RhymeBookSelectionActivity from intents carrying their starting
 * values and checks that menu item 50001 returns the edited values in the result intent: CONTENT
 * for the text editor, RHYME_BOOK and LANGUAGE for the book choice.
 */
package shanks.scgl.activity.scgl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The preface editor and the rhyme book choice hand their result back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class MultiTextEditActivityTest {

    @Test
    public void returnsTheEditedPreface() {
        Intent intent = new Intent().putExtra("TITLE", "作品小序").putExtra("CONTENT", "旧序");
        MultiTextEditActivity activity = Robolectric.buildActivity(MultiTextEditActivity.class, intent)
                .setup().get();
        assertEquals("旧序", activity.editText.getContent());
        // The zero-width space between the two words is missing from the returned CONTENT, so it
        // is removed before the result is set.
        activity.editText.setContent("登楼\u200b远望");
        shadowOf(activity).clickMenuItem(50001);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("登楼远望", shadowOf(activity).getResultIntent().getStringExtra("CONTENT"));
    }

    @Test
    public void returnsTheChosenRhymeBookAndScript() {
        Intent intent = new Intent().putExtra("RHYME_BOOK", "CLZY").putExtra("LANGUAGE", "S");
        RhymeBookSelectionActivity activity = Robolectric.buildActivity(RhymeBookSelectionActivity.class,
                intent).setup().get();
        assertEquals("CLZY", activity.rhymeBook);
        // Starting from CLZY and S, these two radio buttons turn the result into ZYYY and T.
        activity.findViewById(shanks.scgl.R.id.rbZyyy).performClick();
        activity.findViewById(shanks.scgl.R.id.rbTradition).performClick();
        shadowOf(activity).clickMenuItem(50001);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("ZYYY", result.getStringExtra("RHYME_BOOK"));
        assertEquals("T", result.getStringExtra("LANGUAGE"));
    }
}
