/*
 * Binds an EssayViewHolder's own views on top of the base binding, which has already wired the
 * move control. Each view is found by id, cast to its field's type and stored on the holder, and
 * construction fails if any id is missing or any type is wrong. The portrait gets an
 * EssayPortraitClickListener. unbind clears every field and the portrait listener and then calls
 * the base unbind, so the binding can be released only once.
 */
package shanks.scgl.frags.social;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.common.widget.SquareImageView;

public class EssayViewHolder_ViewBinding extends shanks.scgl.frags.social.BaseViewHolder_ViewBinding {
  private shanks.scgl.frags.social.EssayViewHolder target;
  private View viewImgPortrait;

  public EssayViewHolder_ViewBinding(shanks.scgl.frags.social.EssayViewHolder target, View source) {
    // The base constructor runs first so layMove and the move listener exist before the essay
    // views are bound.
    super(target, source);
    this.target = target;
    View view;
    // The portrait view is kept so unbind can remove its click listener later.
    target.imgPortrait = Utils.castView(view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'"), R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    viewImgPortrait = view;
    view.setOnClickListener(new EssayPortraitClickListener(target));
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtContent = Utils.castView(Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtView = Utils.castView(Utils.findRequiredView(source, R.id.txt_view, "field 'txtView'"), R.id.txt_view, "field 'txtView'", TextView.class);
    target.txtComment = Utils.castView(Utils.findRequiredView(source, R.id.txt_comment, "field 'txtComment'"), R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtZan = Utils.castView(Utils.findRequiredView(source, R.id.txt_zan, "field 'txtZan'"), R.id.txt_zan, "field 'txtZan'", TextView.class);
    // The image strip and the three image slots are required, even for essays without images,
    // which only hide them.
    target.layImgs = Utils.castView(Utils.findRequiredView(source, R.id.lay_imgs, "field 'layImgs'"), R.id.lay_imgs, "field 'layImgs'", LinearLayout.class);
    target.img1 = Utils.castView(Utils.findRequiredView(source, R.id.img_1, "field 'img1'"), R.id.img_1, "field 'img1'", SquareImageView.class);
    target.img2 = Utils.castView(Utils.findRequiredView(source, R.id.img_2, "field 'img2'"), R.id.img_2, "field 'img2'", SquareImageView.class);
    target.img3 = Utils.castView(Utils.findRequiredView(source, R.id.img_3, "field 'img3'"), R.id.img_3, "field 'img3'", SquareImageView.class);
  }

  @Override
  public void unbind() {
    shanks.scgl.frags.social.EssayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPortrait = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtContent = null;
    target.txtView = null;
    target.txtComment = null;
    target.txtZan = null;
    target.layImgs = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;

    // Detaching the listener stops the view from holding a reference to the holder.
    viewImgPortrait.setOnClickListener(null);
    viewImgPortrait = null;

    // Base cleanup comes last and clears the move control.
    super.unbind();
  }
}
