/*
 * Binds PublishRuleActivity's log editor and rich text view from a root view and attaches a
 * debounced click listener that calls onPublishClick on the publish button. The button is not
 * assigned to any activity field; it is kept only here so unbind can remove its listener. unbind
 * clears both fields and the listener and nulls target, so a second call throws
 * IllegalStateException.
 */
package shanks.scgl.activities.publish;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import butterknife.internal.DebouncingOnClickListener;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;

public class PublishRuleActivity_ViewBinding implements Unbinder {
  private PublishRuleActivity target;
  private View viewBtnPublish;

  public PublishRuleActivity_ViewBinding(final PublishRuleActivity activity, View source) {

    this.target = activity;
    View view;

    activity.editLog = Utils.castView(Utils.findRequiredView(source, R.id.edit_update_log, "field 'editLog'"), R.id.edit_update_log, "field 'editLog'", EditText.class);
    activity.txtRich = Utils.castView(Utils.findRequiredView(source, R.id.txt_rich, "field 'txtRich'"), R.id.txt_rich, "field 'txtRich'", RichTextView.class);
    // The button is looked up only for its click handler, so its description names just the method
    // and no cast is needed.
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onPublishClick'");
    viewBtnPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onPublishClick();
      }
    });
  }

  @Override
  public void unbind() {
    PublishRuleActivity target = this.target;
    // A cleared target marks bindings that were already released, so a repeated unbind fails here
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLog = null;
    target.txtRich = null;

    viewBtnPublish.setOnClickListener(null);
    viewBtnPublish = null;
  }
}
