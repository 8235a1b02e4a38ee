/*
 * Binds a BosomFragment.BosomViewHolder to its cell by finding the portrait, name and
 * follow-status views by id and casting each to its field type, and construction fails if any is
 * missing or of the wrong type. unbind nulls those fields and throws if called again, because the
 * target reference is dropped on the first call.
 */
package shanks.scgl.frags.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class BosomFragment$BosomViewHolder_ViewBinding implements Unbinder {
  private BosomFragment.BosomViewHolder target;

  public BosomFragment$BosomViewHolder_ViewBinding(BosomFragment.BosomViewHolder target, View source) {
    this.target = target;
    target.portraitView = Utils.castView(Utils.findRequiredView(source, R.id.img_portrait, "field 'portraitView'"), R.id.img_portrait, "field 'portraitView'", PortraitView.class);
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgFollowStatus = Utils.castView(Utils.findRequiredView(source, R.id.img_follow_status, "field 'imgFollowStatus'"), R.id.img_follow_status, "field 'imgFollowStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    BosomFragment.BosomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitView = null;
    target.txtName = null;
    target.imgFollowStatus = null;
  }
}
