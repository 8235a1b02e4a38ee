/*
 * Wires a RecoveryActivity to its views: recyclerView and btnOk are looked up in the given view
 * tree, or in the window's decor view for the one-argument constructor, and the button's clicks
 * reach onOkClick through a DebouncingOnClickListener. unbind clears both fields and the listener,
 * and a second call throws.
 */
package shanks.scgl.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.qiujuer.genius.ui.widget.Button;

import shanks.scgl.R;

public class RecoveryActivity_ViewBinding implements Unbinder {
  private RecoveryActivity target;

  /**
   * Keeps the OK button so unbind can remove its click listener.
   */
  private View view2131296356;

  @UiThread
  public RecoveryActivity_ViewBinding(RecoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryActivity_ViewBinding(final RecoveryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the btnOk field and the click handler; castView then checks the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onOkClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnOk = null;

    view2131296356.setOnClickListener(null);
    view2131296356 = null;
  }
}
