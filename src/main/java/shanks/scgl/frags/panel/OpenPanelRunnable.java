package shanks.scgl.frags.panel;

/**
 * Posted by the hosts (chat, post comments) once they have set the panel's callback: it fills the
 * face grid, and with gallery set it also sets the gallery up (after the permission check).
 */
public final class OpenPanelRunnable implements Runnable {
    public final PanelFragment fragment;
    public final boolean gallery;

    public OpenPanelRunnable(PanelFragment fragment, boolean gallery) {
        this.fragment = fragment;
        this.gallery = gallery;
    }

    @Override
    public void run() {
        if (!fragment.isAdded())
            return;
        fragment.setupFace();
        if (gallery)
            fragment.setupGallery();
    }
}
