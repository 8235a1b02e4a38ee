/*
 * Lists the rhyme book names for the rule's script and stores the chosen book's code and name in
 * the recommend field.
 */
package shanks.scgl.activity.scgl;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import shanks.scgl.core.common.RhymeBook;

/**
 * Picks the rhyme book a rule recommends.
 */
public class RecommendClickListener implements View.OnClickListener {
    public final RuleInfoActivity activity;

    public RecommendClickListener(RuleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] names = RhymeBook.getNames(activity.language);
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tapped position indexes both getNames and getValues, so the two arrays must
                // list the books in the same order.
                activity.recommendView.setValue(RhymeBook.getValues()[which]);
                activity.recommendView.setTxtContent(names[which]);
            }
        }).show();
    }
}
