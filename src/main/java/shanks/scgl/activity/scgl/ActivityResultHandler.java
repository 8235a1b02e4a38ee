package shanks.scgl.activity.scgl;

import java.io.File;

import shanks.scgl.common.app.Application;
import shanks.scgl.core.rule.RuleGraph;
import shanks.scgl.factory.data.helper.RuleHelper;

/**
 * After the poem's information changed: a new rhyme book reloads the words' readings, a new rule
 * is read and put in the list; then the poem is checked again.
 */
public final class ActivityResultHandler implements Runnable {
    public final Poem3Activity activity;
    public final boolean bookChanged;
    public final boolean ruleChanged;

    public ActivityResultHandler(Poem3Activity activity, boolean bookChanged, boolean ruleChanged) {
        this.activity = activity;
        this.bookChanged = bookChanged;
        this.ruleChanged = ruleChanged;
    }

    @Override
    public final void run() {
        if (bookChanged) {
            activity.session.loadFromDatabase();
        }
        if (ruleChanged) {
            activity.ruleChecker = new RuleGraph(RuleHelper.readFile(new File(Application.getRuleDir(),
                    activity.session.getPoemBean().getRuleID() + ".gl")));
            activity.adapter.updateRuleGraph(activity.ruleChecker);
        }
        activity.adapter.refreshView(true);
    }
}
