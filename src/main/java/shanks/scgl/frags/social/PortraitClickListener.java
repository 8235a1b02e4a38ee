package shanks.scgl.frags.social;

import viewbinding.ClickAction;

/**
 * Forwards a portrait click to the holder's onPortraitClick.
 */
class PortraitClickListener extends ClickAction {
    private final OpusViewHolder holder;

    PortraitClickListener(OpusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick() {
        holder.onPortraitClick();
    }
}
