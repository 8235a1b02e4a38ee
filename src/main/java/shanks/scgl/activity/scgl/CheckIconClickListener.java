/*
 * Toggles on tabs.showingResult between opening the result tab and closing it.
 */
package shanks.scgl.activity.scgl;

import android.view.View;

/**
 * The check icon opens the result tab, or closes the open panel.
 */
public final class CheckIconClickListener implements View.OnClickListener {
    public final Poem3Activity.TabController tabs;

    public CheckIconClickListener(Poem3Activity.TabController tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        if (tabs.showingResult) {
            // Closing restores the icon for the stored status and clears the flag, so the next tap
            // opens the tab again.
            tabs.hideIndicators();
            tabs.setCheckStatus(tabs.status);
            tabs.showingResult = false;
        } else {
            tabs.selectTab(Poem3Activity.TabController.RESULT_INDEX);
        }
    }
}
