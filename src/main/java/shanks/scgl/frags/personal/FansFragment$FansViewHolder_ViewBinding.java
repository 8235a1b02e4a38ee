/*
 * Binds the five widgets of a fan list row to the holder's fields in the constructor, and clears
 * them again in unbind. Each lookup goes through Butter Knife's Utils. It throws if the row view
 * lacks the id or if the view found has another type, and the description string names the field
 * in that error. Each binding can be unbound only once.
 */
package shanks.scgl.frags.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class FansFragment$FansViewHolder_ViewBinding implements Unbinder {
  private FansFragment.FansViewHolder target;

  public FansFragment$FansViewHolder_ViewBinding(FansFragment.FansViewHolder target,
      View source) {
    this.target = target;
    // The portrait is cast to the app's PortraitView, so cell_user_list must declare img_portrait
    // with that widget class or binding fails here.
    target.portraitView = Utils.castView(Utils.findRequiredView(source, R.id.img_portrait, "field 'portraitView'"), R.id.img_portrait, "field 'portraitView'", PortraitView.class);
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtIntro = Utils.castView(Utils.findRequiredView(source, R.id.txt_intro, "field 'txtIntro'"), R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.txtFollowStatus = Utils.castView(Utils.findRequiredView(source, R.id.txt_follow_status, "field 'txtFollowStatus'"), R.id.txt_follow_status, "field 'txtFollowStatus'", TextView.class);
    target.imgFollowStatus = Utils.castView(Utils.findRequiredView(source, R.id.img_follow_status, "field 'imgFollowStatus'"), R.id.img_follow_status, "field 'imgFollowStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    FansFragment.FansViewHolder target = this.target;
    // The target is copied to a local before the field is nulled. This lets the holder's fields
    // still be cleared, while a repeated call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitView = null;
    target.txtName = null;
    target.txtIntro = null;
    target.txtFollowStatus = null;
    target.imgFollowStatus = null;
  }
}
