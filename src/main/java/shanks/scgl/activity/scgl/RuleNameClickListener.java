/*
 * On click, loads the local rules whose type equals the poem's type, sorted by pinyin in ascending
 * order, and lists their names in a dialog. Picking a name writes it into the activity's ruleName
 * field. It also clears both the text and the value of ruleCategory, so no category picked under
 * the earlier name is left behind.
 */
package shanks.scgl.activity.scgl;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.model.db.scgl.Rule_Table;

/**
 * Picks a rule name among the local rules of the poem's type; the category is then chosen anew.
 */
public final class RuleNameClickListener implements View.OnClickListener {
    public final PoemInfoActivity activity;

    public RuleNameClickListener(PoemInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        List<Rule> rules = SQLite.select().from(Rule.class)
                .where(Rule_Table.type.eq(activity.poemType.toString()))
                .orderBy(Rule_Table.pinyin, true)
                .queryList();
        // Rules that share a name appear once. contains keeps the first one, so the pinyin order
        // survives: names A, A, B give A, B.
        final ArrayList<String> names = new ArrayList<>();
        for (Rule rule : rules) {
            if (!names.contains(rule.getName())) {
                names.add(rule.getName());
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("格律名称")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.ruleName.setTxtContent(names.get(which));
                        activity.ruleCategory.setTxtContent("");
                        activity.ruleCategory.setValue(null);
                    }
                }).show();
    }
}
