package shanks.scgl.frags.main;

import viewbind.ClickAction;

/**
 * Forwards a portrait click to the fragment's onPortraitClick.
 */
public final class PortraitClickListener extends ClickAction {
    public final ActiveFragment fragment;

    public PortraitClickListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.onPortraitClick();
    }
}
