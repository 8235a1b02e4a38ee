package shanks.scgl.activities;

import android.content.DialogInterface;

/**
 * "Ask me later": just closes the rating prompt.
 */
public final class InviteLaterListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
