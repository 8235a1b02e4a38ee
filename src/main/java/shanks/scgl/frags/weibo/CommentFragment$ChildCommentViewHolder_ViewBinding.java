/*
 * Binds the three text views of a reply row to the holder's fields. Each view is looked up by id
 * in the row view and cast to TextView.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class CommentFragment$ChildCommentViewHolder_ViewBinding implements Unbinder {
  @Override
  @CallSuper
  public void unbind() {
  }

  /**
   * source is the inflated row. Each lookup throws if the id is missing or the view is not a
   * TextView, so the row layout must contain all three ids.
   */
  public CommentFragment$ChildCommentViewHolder_ViewBinding(CommentFragment.ChildCommentViewHolder target,
      View source) {

    target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);

    target.txtContent = Utils.castView(Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);

    target.txtDeleteHint = Utils.castView(Utils.findRequiredView(source, R.id.txt_delete_hint, "field 'txtDeleteHint'"), R.id.txt_delete_hint, "field 'txtDeleteHint'", TextView.class);
  }
}
