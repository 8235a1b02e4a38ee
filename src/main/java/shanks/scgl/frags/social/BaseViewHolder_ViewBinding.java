package shanks.scgl.frags.social;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class BaseViewHolder_ViewBinding implements Unbinder {
  public BaseViewHolder_ViewBinding(BaseViewHolder target, View source) {
    View view;
    // Throws if lay_move is missing or is not a FrameLayout; the found view also gets the move
    // click handler.
    target.layMove = Utils.castView(view = Utils.findRequiredView(source, R.id.lay_move, "field 'layMove' and method 'onMoveClick'"), R.id.lay_move, "field 'layMove'", FrameLayout.class);
    view.setOnClickListener(new shanks.scgl.frags.social.MoveClickListener(target));
  }
}
