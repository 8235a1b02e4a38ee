/*
 * Dialog button listener with an empty body; AlertDialog still dismisses itself after the click.
 */
package shanks.scgl.activity.scgl;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
