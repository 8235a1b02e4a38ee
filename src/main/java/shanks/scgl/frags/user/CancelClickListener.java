/*
 * Does nothing on click, for dialog buttons whose only effect is the dialog's own dismissal.
 */
package shanks.scgl.frags.user;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
