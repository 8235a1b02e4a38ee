/*
 * Presents the session list. A SessionRepository feeds it, and every load is diffed against the
 * adapter's items and applied through refreshData; this class starts no download of its own.
 */
package shanks.scgl.factory.presenter.message;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import shanks.scgl.factory.data.message.SessionDataSource;
import shanks.scgl.factory.data.message.SessionRepository;
import shanks.scgl.factory.model.db.scgl.Session;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

/**
 * Shows the local sessions, newest first, and follows their changes as a diff.
 */
public class SessionPresenter extends BaseSourcePresenter<Session, Session,
        SessionDataSource, SessionContract.View> implements SessionContract.Presenter {

    public SessionPresenter(SessionContract.View view) {
        // The repository is created without arguments, so the presenter needs only the view.
        super(new SessionRepository(), view);
    }

    @Override
    public void onDataLoaded(List<Session> sessions) {
        SessionContract.View view = getView();
        // The view may be gone before the source reports.
        if (view == null)
            return;
        List<Session> old = view.getRecyclerAdapter().getItems();
        // The new list replaces the adapter's items, and the diff tells the adapter which rows
        // changed, appeared or went.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<>(old, sessions));
        refreshData(result, sessions);
    }
}
