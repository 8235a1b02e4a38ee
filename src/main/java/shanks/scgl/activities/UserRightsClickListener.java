package shanks.scgl.activities;

import k1.ClickAction;

/**
 * Forwards a click on the user-rights row to AboutActivity.onUserRightsClick.
 */
public final class UserRightsClickListener extends ClickAction {

    public final AboutActivity activity;

    public UserRightsClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.onUserRightsClick();
    }
}
