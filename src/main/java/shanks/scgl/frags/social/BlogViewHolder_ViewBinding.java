/*
 * Binds a BlogViewHolder's own views after the base binding has set up the move control. Each view
 * is found by id, cast to its field's type and stored on the holder, and the portrait is hooked to
 * BlogPortraitClickListener. unbind clears these fields and the portrait listener and then calls
 * the base unbind, so the whole binding can be released only once.
 */
package shanks.scgl.frags.social;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class BlogViewHolder_ViewBinding extends shanks.scgl.frags.social.BaseViewHolder_ViewBinding {
  private shanks.scgl.frags.social.BlogViewHolder target;
  private View viewImgPortrait;

  public BlogViewHolder_ViewBinding(shanks.scgl.frags.social.BlogViewHolder target, View source) {
    // The base constructor runs first, so layMove and its move listener are in place before the
    // blog views are bound.
    super(target, source);
    this.target = target;
    View view;
    // Construction fails with the quoted description if the id is absent or the view is not a
    // PortraitView. The view is kept so unbind can detach its listener.
    target.imgPortrait = Utils.castView(view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'"), R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    viewImgPortrait = view;
    view.setOnClickListener(new BlogPortraitClickListener(target));
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAbstract = Utils.castView(Utils.findRequiredView(source, R.id.txt_abstract, "field 'txtAbstract'"), R.id.txt_abstract, "field 'txtAbstract'", TextView.class);
    target.txtView = Utils.castView(Utils.findRequiredView(source, R.id.txt_view, "field 'txtView'"), R.id.txt_view, "field 'txtView'", TextView.class);
    target.txtComment = Utils.castView(Utils.findRequiredView(source, R.id.txt_comment, "field 'txtComment'"), R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtZan = Utils.castView(Utils.findRequiredView(source, R.id.txt_zan, "field 'txtZan'"), R.id.txt_zan, "field 'txtZan'", TextView.class);
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    shanks.scgl.frags.social.BlogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPortrait = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtAbstract = null;
    target.txtView = null;
    target.txtComment = null;
    target.txtZan = null;
    target.txtTitle = null;

    viewImgPortrait.setOnClickListener(null);
    viewImgPortrait = null;

    // The base unbind runs last and clears the move control.
    super.unbind();
  }
}
