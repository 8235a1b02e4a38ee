/*
 * Shows the rule type names in the activity's language as a list dialog and stores the chosen type
 * value and its label in ruleTypeView.
 */
package shanks.scgl.activity.scgl;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import shanks.scgl.core.common.RuleType;

/**
 * Picks the kind of a rule (poem, lyric, song, couplet).
 */
public class RuleTypeClickListener implements View.OnClickListener {
    public final RuleInfoActivity activity;

    public RuleTypeClickListener(RuleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] names = RuleType.getNames(activity.language);
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position which indexes both getNames and getValues, so the two arrays must
                // list the types in the same order.
                activity.ruleTypeView.setValue(RuleType.getValues()[which]);
                activity.ruleTypeView.setTxtContent(names[which]);
            }
        }).show();
    }
}
