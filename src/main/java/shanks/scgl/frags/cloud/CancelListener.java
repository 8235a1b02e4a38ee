package shanks.scgl.frags.cloud;

import android.content.DialogInterface;

/**
 * Cancel of the delete dialog: the dialog closes itself.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
