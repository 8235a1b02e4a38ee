/*
 * Places a sample poem in ScglApplication.currentPoem, builds AnnotationActivity, and checks that
 * poem's PoemBean after each step. Adding and editing both start MultiTextEditActivity for a
 * result, which the test delivers itself with a CONTENT extra; a long click with a confirmed
 * dialog deletes. The edit result must return the EXTRA bundle with KEY, the row that was clicked.
 */
package shanks.scgl.activity.scgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shanks.scgl.R;
import shanks.scgl.SCGLPoem;
import shanks.scgl.ScglApplication;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.persistence.Preference;

/** Annotations of the poem in hand: added, edited and deleted through the editor screens. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationActivityTest {

    @Test
    public void addsEditsAndDeletesAnAnnotation() throws Exception {
        ScglApplication app = (ScglApplication) RuntimeEnvironment.getApplication();
        SCGLPoem poem = new SCGLPoem(app);
        poem.setPoemBean(DataTestSupport.poem());
        // The activity reads the poem from the application, so it is set before the activity is
        // built.
        app.currentPoem = poem;
        PoemBean bean = poem.getPoemBean();
        AnnotationActivity activity = Robolectric.buildActivity(AnnotationActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(100);
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MultiTextEditActivity.class.getName(), add.getComponent().getClassName());
        // The result is delivered directly; menu item 100 only needs to have started the editor.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("CONTENT", "鹳雀楼在蒲州"));
        assertEquals("鹳雀楼在蒲州", bean.getAnnotationNodes().get(0).getAnnotation());
        assertTrue(bean.isNeedSave());

        ListView list = activity.findViewById(R.id.lvList);
        // Creates the list's rows without a layout pass, so performItemClick has a child at
        // position 0.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        Bundle extra = edit.getBundleExtra("EXTRA");
        assertEquals(0, extra.getInt("KEY"));
        // The bundle goes back unchanged, so node 0 is replaced instead of a new node being added.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK,
                new Intent().putExtra("CONTENT", "鹳雀楼旧址在山西永济").putExtra("EXTRA", extra));
        assertEquals("鹳雀楼旧址在山西永济", bean.getAnnotationNodes().get(0).getAnnotation());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the deletion posted by the dialog click before the nodes are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bean.getAnnotationNodes().size());

        // the index marks in the text are switched on for good
        activity.findViewById(R.id.cbShowIndex).performClick();
        assertTrue(Preference.showAnnotationIndex);
    }
}
