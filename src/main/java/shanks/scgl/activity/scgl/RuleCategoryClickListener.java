/*
 * Looks up the local rules matching the text in the rule name field and offers their categories in
 * a list dialog. On a pick it stores the rule's category as text and its id as value, then shows
 * the rhyme book the rule recommends.
 */
package shanks.scgl.activity.scgl;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.db.scgl.Rule;

/**
 * Picks the category (the very rule) among the local rules of the chosen name, and shows the rhyme
 * book the rule recommends.
 */
public final class RuleCategoryClickListener implements View.OnClickListener {
    public final PoemInfoActivity activity;

    public RuleCategoryClickListener(PoemInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String name = activity.ruleName.getTxtContent();
        final List<Rule> rules = RuleHelper.findRulesFromLocal(name);
        // items runs parallel to rules, so the tapped position picks the rule back out; when no
        // rules match, the dialog lists nothing.
        String[] items = new String[rules.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = rules.get(i).getCategory();
        }
        new AlertDialog.Builder(activity)
                .setTitle("格律类别")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Rule rule = rules.get(which);
                        activity.ruleCategory.setTxtContent(rule.getCategory());
                        // The value holds the rule's id, while the text shows its category.
                        activity.ruleCategory.setValue(rule.getId());
                        activity.showRuleRhymeBook(rule);
                    }
                }).show();
    }
}
