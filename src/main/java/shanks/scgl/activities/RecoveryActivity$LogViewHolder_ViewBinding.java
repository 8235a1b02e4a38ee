/*
 * Binds a LogViewHolder's txtLog to the txt_log TextView inside the given cell view, and clears
 * that field again on unbind.
 */
package shanks.scgl.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;

public class RecoveryActivity$LogViewHolder_ViewBinding implements Unbinder {
  private RecoveryActivity.LogViewHolder target;

  @UiThread
  public RecoveryActivity$LogViewHolder_ViewBinding(RecoveryActivity.LogViewHolder target,
      View source) {
    this.target = target;

    target.txtLog = Utils.findRequiredViewAsType(source, R.id.txt_log, "field 'txtLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryActivity.LogViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLog = null;
  }
}
