/*
 * Wires a BaseViewHolder to its item view by finding the required move layout, storing it on the
 * holder and attaching a MoveClickListener that routes taps to onMoveClick. unbind reverses both
 * steps, and a second unbind throws because the target reference is dropped on the first.
 */
package shanks.scgl.frags.social;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class BaseViewHolder_ViewBinding implements Unbinder {
  private BaseViewHolder target;
  private View viewLayMove;

  public BaseViewHolder_ViewBinding(BaseViewHolder target, View source) {
    this.target = target;
    View view;
    target.layMove = Utils.castView(view = Utils.findRequiredView(source, R.id.lay_move, "field 'layMove' and method 'onMoveClick'"), R.id.lay_move, "field 'layMove'", FrameLayout.class);
    viewLayMove = view;
    view.setOnClickListener(new shanks.scgl.frags.social.MoveClickListener(target));
  }

  @Override
  public void unbind() {
    BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layMove = null;

    viewLayMove.setOnClickListener(null);
    viewLayMove = null;
  }
}
