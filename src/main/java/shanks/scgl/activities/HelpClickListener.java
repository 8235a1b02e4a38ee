package shanks.scgl.activities;

import k1.ClickAction;

/**
 * Forwards a click on the help row to AboutActivity.onHelpClick.
 */
public final class HelpClickListener extends ClickAction {

    public final AboutActivity activity;

    public HelpClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.onHelpClick();
    }
}
