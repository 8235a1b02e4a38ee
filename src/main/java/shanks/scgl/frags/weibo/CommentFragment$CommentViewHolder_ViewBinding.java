/*
 * Connects a top-level comment row to its holder. The portrait, name, time, content and
 * deletion-hint views are found by id and cast to their types, and the portrait also gets a click
 * listener that calls the holder's portrait handler.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class CommentFragment$CommentViewHolder_ViewBinding implements Unbinder {
  @Override
  @CallSuper
  public void unbind() {
  }

  public CommentFragment$CommentViewHolder_ViewBinding(CommentFragment.CommentViewHolder target,
      View source) {

    View view;
    // The portrait view is kept in a local so it can be both assigned and given the click
    // listener. The description names the method too, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
    target.imgPortrait = Utils.castView(view, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    // Sends portrait taps through a debounced listener to onPortraitClick on this holder.
    view.setOnClickListener(new ImgPortraitClickListener(target));

    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);

    target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);

    target.txtContent = Utils.castView(Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);

    target.txtDeleteHint = Utils.castView(Utils.findRequiredView(source, R.id.txt_delete_hint, "field 'txtDeleteHint'"), R.id.txt_delete_hint, "field 'txtDeleteHint'", TextView.class);
  }
}
