/*
 * Fills the four views of a group list cell's view holder from the cell layout, and nulls them on
 * unbind so the holder drops its view references. Construction has to come before onBind reads
 * these fields, since onBind uses them without null checks.
 */
package shanks.scgl.frags.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class GroupFragment$ViewHolder_ViewBinding implements Unbinder {
  private GroupFragment.ViewHolder target;

  public GroupFragment$ViewHolder_ViewBinding(GroupFragment.ViewHolder target, View source) {
    this.target = target;
    // Each lookup searches only inside the cell's root view, so these ids only need to be unique
    // within one cell.
    target.portraitView = Utils.castView(Utils.findRequiredView(source, R.id.img_portrait, "field 'portraitView'"), R.id.img_portrait, "field 'portraitView'", PortraitView.class);
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDesc = Utils.castView(Utils.findRequiredView(source, R.id.txt_desc, "field 'txtDesc'"), R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtMember = Utils.castView(Utils.findRequiredView(source, R.id.txt_member, "field 'txtMember'"), R.id.txt_member, "field 'txtMember'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupFragment.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitView = null;
    target.txtName = null;
    target.txtDesc = null;
    target.txtMember = null;
  }
}
