package shanks.scgl.activity.scgl;

/**
 * Runs once the list is shown: brings the first line to view.
 */
public final class ResultScroller implements Runnable {
    public final Poem3Activity activity;

    public ResultScroller(Poem3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.recyclerView.scrollToPosition(0);
    }
}
