package shanks.scgl.activities;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.R;
import shanks.scgl.common.app.Application;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.model.db.scgl.Rule;

/** The built-in restore unpacks the sample rules and poems and lists them in the database. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryActivityTest {

    @Test
    public void importsTheSamplePoemsAndRules() throws Exception {
        final RecoveryActivity activity = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        final View ok = activity.findViewById(R.id.btn_ok);
        // the rows are saved in the background after the button comes back
        DataTestSupport.await(() -> ok.isEnabled() && SQLite.select().from(Rule.class).queryList().size() >= 4
                && !SQLite.select().from(Poem.class).queryList().isEmpty());

        List<Rule> rules = SQLite.select().from(Rule.class).queryList();
        assertTrue(rules.size() >= 4);
        assertTrue(new File(Application.getRuleDir(), rules.get(0).getId() + ".gl").exists());

        List<Folder> folders = SQLite.select().from(Folder.class).queryList();
        assertTrue(folders.size() >= 1);
        List<Poem> poems = PoemHelper.getPoems(folders.get(0));
        assertTrue(poems.size() >= 1);
        // each imported poem found its rule, and its file is where the editor reads it
        assertTrue(poems.get(0).getRule() != null);
        assertTrue(PoemHelper.getPoemFile(poems.get(0)).exists());
    }
}
