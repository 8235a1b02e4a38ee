package shanks.scgl.frags.cloud;

import android.os.Handler;

/**
 * Follows a running bulk download: relabels the menu, and looks again in 3 s while it runs.
 */
public final class DownloadStarter implements Runnable {
    private final CloudStoreFragment.DownloadState state;

    public DownloadStarter(CloudStoreFragment.DownloadState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (!state.paused && state.refreshDownloadMenu())
            new Handler().postDelayed(this, 3 * 1000);
    }
}
