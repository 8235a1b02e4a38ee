/*
 * Finds the name text, the time text and the portrait inside one visitor cell and assigns them to
 * a VisitorViewHolder; a missing id or a wrong view type throws an exception naming the field.
 */
package shanks.scgl.frags.master;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class VisitorFragment$VisitorViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public VisitorFragment$VisitorViewHolder_ViewBinding(VisitorFragment.VisitorViewHolder target,
      View source) {
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
    // The view must be a PortraitView, since onBind calls loadAuthor on it.
    target.portraitView = Utils.castView(Utils.findRequiredView(source, R.id.img_portrait, "field 'portraitView'"), R.id.img_portrait, "field 'portraitView'", PortraitView.class);
  }
}
