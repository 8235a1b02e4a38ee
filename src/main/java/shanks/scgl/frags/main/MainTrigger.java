/*
 * Callback contract that passes a clicked menu item on to the implementer.
 */
package shanks.scgl.frags.main;

import android.view.MenuItem;

public interface MainTrigger {

    void onMenuItemClick(MenuItem item);

}
