/*
 * Empty dialog button listener: clicking does nothing beyond the dialog's own dismissal.
 */
package shanks.scgl.activities.detail;

import android.content.DialogInterface;

/**
 * Dialog 取消事件监听实现
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
  public CancelClickListener() {
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {

  }
}
