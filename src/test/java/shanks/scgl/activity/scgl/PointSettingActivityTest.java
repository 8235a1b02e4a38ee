/*
 * Drives the point settings screen under Robolectric, with the screen reading and writing the
 * PointNode held in the application's runtimePoint field. The test places a fresh node there, sets
 * the controls by clicks and setChecked, and clicks menu item 50001. It then checks that the
 * screen finished and that every value reached the node. A second activity built over the same
 * node must show those values in its controls.
 */
package shanks.scgl.activity.scgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shanks.scgl.R;
import shanks.scgl.ScglApplication;
import shanks.scgl.core.rule.CheckerType;
import shanks.scgl.core.rule.PointNode;
import shanks.scgl.core.rule.RegularChecker;
import shanks.scgl.view.ClearableEditText;

/** A point's settings (level, rhyme index, only-tone, same word) set on screen and shown again. */
@RunWith(RobolectricTestRunner.class)
public class PointSettingActivityTest {

    @Test
    public void setsAndShowsThePointsChecks() {
        ScglApplication app = (ScglApplication) RuntimeEnvironment.getApplication();
        PointNode point = PointNode.newInstance();
        // The node has to be in place before setup(), because a newly created screen fills its
        // controls from this field, as the second half of the test shows.
        app.runtimePoint = point;
        PointSettingActivity activity = Robolectric.buildActivity(PointSettingActivity.class).setup().get();

        // performClick runs the buttons' click listeners the way a tap would, and does not only
        // flip the checked state.
        activity.findViewById(R.id.rbB).performClick();
        activity.findViewById(R.id.rb3).performClick();
        activity.findViewById(R.id.rbOTTone2).performClick();
        ((RadioButton) activity.findViewById(R.id.rbOTTTWarn)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.rbSWForce)).setChecked(true);
        ((ClearableEditText) activity.findViewById(R.id.cetSWRefWordID)).setContent("5");
        // Clicking menu item 50001 copies the controls into the node and finishes the activity, as
        // the assertions below show.
        shadowOf(activity).clickMenuItem(50001);
        assertTrue(activity.isFinishing());
        // Each assertion mirrors one control: rbB gives B, rb3 gives 3, rbOTTone2 gives 2,
        // rbOTTTWarn gives WARN, rbSWForce gives FORCE, and the text "5" is stored as the int 5.
        assertEquals(RegularChecker.RegularType.B, point.getRegularValue());
        assertEquals(3, point.getRhymeIndex());
        assertEquals(2, point.getOnlyTone());
        assertEquals(CheckerType.WARN, point.getOnlyToneType());
        assertEquals(CheckerType.FORCE, point.getSameWordType());
        assertEquals(5, point.getSameWordRefPointID());

        // opened again, the screen shows what was set
        activity = Robolectric.buildActivity(PointSettingActivity.class).setup().get();
        // This activity reads the same node from app.runtimePoint, so its checked buttons can only
        // come from the stored values and not from the earlier clicks.
        assertTrue(((RadioButton) activity.findViewById(R.id.rbB)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb3)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbOTTone2)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbOTTTWarn)).isChecked());
        // The stored int reference id is shown again as the text "5".
        assertEquals("5", ((ClearableEditText) activity.findViewById(R.id.cetSWRefWordID)).getContent());
    }
}
