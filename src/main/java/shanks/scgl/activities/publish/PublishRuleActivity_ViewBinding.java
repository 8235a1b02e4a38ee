package shanks.scgl.activities.publish;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import butterknife.internal.DebouncingOnClickListener;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichTextView;

/**
 * Binds the log field and the rich text view. The publish button is looked up only to attach
 * onPublishClick and is not stored.
 */
public class PublishRuleActivity_ViewBinding implements Unbinder {
  public PublishRuleActivity_ViewBinding(final PublishRuleActivity activity, View source) {

    View view;

    activity.editLog = Utils.castView(Utils.findRequiredView(source, R.id.edit_update_log, "field 'editLog'"), R.id.edit_update_log, "field 'editLog'", EditText.class);
    activity.txtRich = Utils.castView(Utils.findRequiredView(source, R.id.txt_rich, "field 'txtRich'"), R.id.txt_rich, "field 'txtRich'", RichTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onPublishClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onPublishClick();
      }
    });
  }

}
