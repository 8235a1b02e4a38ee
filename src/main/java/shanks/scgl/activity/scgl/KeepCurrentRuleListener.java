/*
 * Answers the switch-rule prompt by keeping the rule: the stored check status is applied, the list
 * is redrawn and the result tab is opened.
 */
package shanks.scgl.activity.scgl;

import android.content.DialogInterface;

import shanks.scgl.core.common.CheckResult;

/**
 * "不切换": the current rule stays and its result is shown.
 */
public final class KeepCurrentRuleListener implements DialogInterface.OnClickListener {
    public final Poem3Activity activity;
    public final CheckResult status;

    public KeepCurrentRuleListener(Poem3Activity activity, CheckResult status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The status is set before the tab is selected, so the tab opens on this result.
        activity.tabs.setCheckStatus(status);
        activity.adapter.refreshView(false);
        activity.tabs.selectTab(Poem3Activity.TabController.RESULT_INDEX);
    }
}
