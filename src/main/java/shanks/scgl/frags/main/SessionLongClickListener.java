package shanks.scgl.frags.main;

import shanks.scgl.factory.data.helper.SessionHelper;
import shanks.scgl.factory.model.db.scgl.Session;
import shanks.scgl.utils.DialogUtil;

/**
 * The long-press menu of a session (dialog_context_session_long_click): item 0 deletes it; the
 * list follows the deletion through the session repository.
 */
public class SessionLongClickListener implements DialogUtil.ContextClickListener {
    public final ActiveFragment fragment;
    public final Session session;

    public SessionLongClickListener(ActiveFragment fragment, Session session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void onSelected(int which) {
        if (which == 0) {
            SessionHelper.deleteFromLocal(session);
        }
    }
}
