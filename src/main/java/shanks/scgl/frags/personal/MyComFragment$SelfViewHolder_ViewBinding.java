/*
 * Binds the time, content and post-summary text views and a start-line view of the compact comment
 * row to the holder, and clears them in unbind. Unlike the other comment row binding, it registers
 * no click listener. A second unbind throws because target has been nulled.
 */
package shanks.scgl.frags.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import shanks.scgl.R;

public class MyComFragment$SelfViewHolder_ViewBinding implements Unbinder {
  private MyComFragment.SelfViewHolder target;

  public MyComFragment$SelfViewHolder_ViewBinding(MyComFragment.SelfViewHolder target,
      View source) {
    this.target = target;
    target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtContent = Utils.castView(Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtWeibo = Utils.castView(Utils.findRequiredView(source, R.id.txt_weibo, "field 'txtWeibo'"), R.id.txt_weibo, "field 'txtWeibo'", TextView.class);
    // viewStartLine is kept as a plain View, so no castView step is needed; onBind only changes
    // its visibility.
    target.viewStartLine = Utils.findRequiredView(source, R.id.view_start_line, "field 'viewStartLine'");
  }

  @Override
  public void unbind() {
    MyComFragment.SelfViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.txtContent = null;
    target.txtWeibo = null;
    target.viewStartLine = null;
  }
}
