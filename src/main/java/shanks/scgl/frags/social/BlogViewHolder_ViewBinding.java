package shanks.scgl.frags.social;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

/**
 * Binds the base move area first, then the blog row views. Each lookup throws if its id is missing
 * or the view has another type.
 */
public class BlogViewHolder_ViewBinding extends shanks.scgl.frags.social.BaseViewHolder_ViewBinding {
  public BlogViewHolder_ViewBinding(shanks.scgl.frags.social.BlogViewHolder target, View source) {
    super(target, source);
    View view;
    // The portrait view is kept so it can get the handler that opens the author's profile.
    target.imgPortrait = Utils.castView(view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'"), R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    view.setOnClickListener(new BlogPortraitClickListener(target));
    // The quoted descriptions appear only in the error raised when a view cannot be bound.
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAbstract = Utils.castView(Utils.findRequiredView(source, R.id.txt_abstract, "field 'txtAbstract'"), R.id.txt_abstract, "field 'txtAbstract'", TextView.class);
    target.txtView = Utils.castView(Utils.findRequiredView(source, R.id.txt_view, "field 'txtView'"), R.id.txt_view, "field 'txtView'", TextView.class);
    target.txtComment = Utils.castView(Utils.findRequiredView(source, R.id.txt_comment, "field 'txtComment'"), R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtZan = Utils.castView(Utils.findRequiredView(source, R.id.txt_zan, "field 'txtZan'"), R.id.txt_zan, "field 'txtZan'", TextView.class);
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
  }
}
