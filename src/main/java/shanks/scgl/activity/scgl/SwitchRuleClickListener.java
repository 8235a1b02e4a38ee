/*
 * A dialog button handler that passes the RuleGraph given at construction to the activity's
 * switchRule; which button was pressed is ignored.
 */
package shanks.scgl.activity.scgl;

import android.content.DialogInterface;

import shanks.scgl.core.rule.RuleGraph;

/**
 * "切换": the poem takes the better-fitting rule offered by the check.
 */
public final class SwitchRuleClickListener implements DialogInterface.OnClickListener {
    public final Poem3Activity activity;
    public final RuleGraph ruleGraph;

    public SwitchRuleClickListener(Poem3Activity activity, RuleGraph ruleGraph) {
        this.activity = activity;
        this.ruleGraph = ruleGraph;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.switchRule(ruleGraph);
    }
}
