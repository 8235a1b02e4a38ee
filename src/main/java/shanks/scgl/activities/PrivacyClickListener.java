package shanks.scgl.activities;

import k1.ClickAction;

/**
 * Forwards a click on the privacy row to AboutActivity.onPrivacyClick.
 */
public final class PrivacyClickListener extends ClickAction {

    public final AboutActivity activity;

    public PrivacyClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.onPrivacyClick();
    }
}
