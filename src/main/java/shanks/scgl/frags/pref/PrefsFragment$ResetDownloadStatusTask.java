/*
 * Deletes every row of the poem download cache and the stored-poem paging index of the current
 * user, then shows a success message; PrefsFragment queues it through Factory.runOnAsync.
 */
package shanks.scgl.frags.pref;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import shanks.scgl.common.app.Application;

import shanks.scgl.R;
import shanks.scgl.factory.model.db.scgl.PageIndex;
import shanks.scgl.factory.model.db.scgl.PageIndex_Table;
import shanks.scgl.factory.model.db.scgl.PoemDlCache;
import shanks.scgl.factory.persistence.Account;

public final class PrefsFragment$ResetDownloadStatusTask implements Runnable {
    @Override
    public void run() {
        // Without a login there is no userId for the index delete, so nothing is removed and no
        // message appears.
        if (!Account.getInstance().isLogin()) {
            return;
        }
        SQLite.delete()
                .from(PoemDlCache.class)
                .execute();
        String userId = Account.getInstance().userId;
        SQLite.delete()
                .from(PageIndex.class)
                .where(PageIndex_Table.key.eq("KEY_STORED_POEM"))
                .and(PageIndex_Table.refId.eq(userId))
                .execute();
        Application.showMessage(R.string.prompt_reset_succeed);
    }
}
