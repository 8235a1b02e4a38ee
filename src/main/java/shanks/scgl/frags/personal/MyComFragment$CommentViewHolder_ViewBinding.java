/*
 * Binds a comment row's portrait, name, time, content and post-summary views to the holder, and
 * makes a portrait click call the holder's onPortraitClick. The portrait view is kept in its own
 * field so unbind can detach the listener later. unbind clears the fields, removes that listener,
 * and throws if called a second time.
 */
package shanks.scgl.frags.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class MyComFragment$CommentViewHolder_ViewBinding implements Unbinder {
  private MyComFragment.CommentViewHolder target;
  private View viewImgPortrait;

  public MyComFragment$CommentViewHolder_ViewBinding(MyComFragment.CommentViewHolder target,
      View source) {
    this.target = target;
    View view;
    // One view serves both the field and the click method, so it is looked up once and reused. The
    // message names both uses, for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
    target.imgPortrait = Utils.castView(view, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    viewImgPortrait = view;
    // The listener holds the holder itself, so a click reaches whichever comment the holder shows
    // at that moment.
    view.setOnClickListener(new MyComFragment$CommentViewHolder_ViewBinding$PortraitClickListener(target));
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtContent = Utils.castView(Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtWeibo = Utils.castView(Utils.findRequiredView(source, R.id.txt_weibo, "field 'txtWeibo'"), R.id.txt_weibo, "field 'txtWeibo'", TextView.class);
  }

  @Override
  public void unbind() {
    MyComFragment.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPortrait = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtContent = null;
    target.txtWeibo = null;

    // Removing the listener drops its reference to the holder. This must happen before
    // viewImgPortrait is nulled, since that field is the only way back to the view.
    viewImgPortrait.setOnClickListener(null);
    viewImgPortrait = null;
  }
}
