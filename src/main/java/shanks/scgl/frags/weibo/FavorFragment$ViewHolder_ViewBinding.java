/*
 * Binds one favor row's views into a FavorFragment.ViewHolder and wires the portrait tap, then
 * clears those fields and the listener on unbind. Each lookup throws if the id is absent from the
 * row layout or if the view has another type.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class FavorFragment$ViewHolder_ViewBinding implements Unbinder {
  private FavorFragment.ViewHolder target;
  /**
   * Held only so unbind can detach the portrait's click listener.
   */
  private View viewImgPortrait;

  public FavorFragment$ViewHolder_ViewBinding(FavorFragment.ViewHolder target, View source) {
    this.target = target;
        target.layContainer = Utils.castView(Utils.findRequiredView(source, R.id.lay_container, "field 'layContainer'"), R.id.lay_container, "field 'layContainer'", FrameLayout.class);
        // This single lookup feeds both the imgPortrait field and the onPortraitClick listener.
        View view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
        target.imgPortrait = Utils.castView(view, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
        viewImgPortrait = view;
        view.setOnClickListener(new FavorFragment$ViewHolder_ViewBinding$PortraitClickListener(target));
        target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtType = Utils.castView(Utils.findRequiredView(source, R.id.txt_type, "field 'txtType'"), R.id.txt_type, "field 'txtType'", TextView.class);
        target.imgType = Utils.castView(Utils.findRequiredView(source, R.id.img_type, "field 'imgType'"), R.id.img_type, "field 'imgType'", ImageView.class);
    }

  @Override
  public void unbind() {
    FavorFragment.ViewHolder target = this.target;
    // Each binding object allows one unbind; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layContainer = null;
    target.imgPortrait = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtType = null;
    target.imgType = null;

    // Detaching the listener drops its reference to the holder.
    viewImgPortrait.setOnClickListener(null);
    viewImgPortrait = null;
  }
}
