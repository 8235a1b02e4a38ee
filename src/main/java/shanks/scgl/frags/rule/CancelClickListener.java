/*
 * Dialog button listener with an empty body; the dialog's own button handling closes it.
 */
package shanks.scgl.frags.rule;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 取消时只关闭对话框
    }
}
