/*
 * PrefsFragment queues this on the async executor after confirmation; the success message is shown
 * after the hash overwrite but before the sync is dispatched.
 */
package shanks.scgl.frags.pref;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.utils.CollectionUtil;

import shanks.scgl.common.app.Application;

import shanks.scgl.R;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.model.db.scgl.Poem_Table;
import shanks.scgl.factory.persistence.Account;

/**
 * Overwrites serverHash on every Poem with one fixed value, then queues a sync of what
 * PoemHelper.getUpdated returns.
 */
public final class PrefsFragment$ResetServerHashTask implements Runnable {
    @Override
    public void run() {
        // A logged-out account leaves the table untouched and shows nothing.
        if (!Account.getInstance().isLogin()) {
            return;
        }
        SQLite.update(Poem.class)
                .set(Poem_Table.serverHash.eq("abc"))
                .execute();
        Application.showMessage(R.string.prompt_reset_succeed);
        List<Poem> blogs = PoemHelper.getUpdated();
        Poem[] poems = CollectionUtil.toArray(blogs, Poem.class);
        // A null or empty array both skip the dispatch, so the poem center is never called with
        // nothing to send.
        if (poems != null && poems.length != 0) {
            Factory.getPoemCenter().dispatch(poems);
        }
    }
}
