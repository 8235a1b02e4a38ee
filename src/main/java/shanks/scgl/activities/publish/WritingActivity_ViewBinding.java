/*
 * Binds WritingActivity's title field, rich editor and publish button to views in source, and
 * routes publish and image clicks to the activity through debouncing listeners; unbind reverses
 * this once.
 */
package shanks.scgl.activities.publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichEditText;

/**
 * Wires WritingActivity's views and click handlers to the layout passed as source.
 */
public class WritingActivity_ViewBinding implements Unbinder {
  private WritingActivity target;
  private View viewBtnPublish;
  /**
   * The image button has no field on the activity; only its view is kept, so that unbind can
   * detach the listener.
   */
  private View viewBtnImage;

  public WritingActivity_ViewBinding(final WritingActivity activity, View source) {
    this.target = activity;
    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field in the
    // message.
    activity.editTitle = Utils.castView(Utils.findRequiredView(source, R.id.edit_title, "field 'editTitle'"), R.id.edit_title, "field 'editTitle'", EditText.class);
    activity.richEdit = Utils.castView(Utils.findRequiredView(source, R.id.rich_edit, "field 'richEdit'"), R.id.rich_edit, "field 'richEdit'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onPublishClick'");
    activity.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    viewBtnPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onPublishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image, "method 'onImageClick'");
    viewBtnImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    WritingActivity target = this.target;
    // A second unbind throws, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTitle = null;
    target.richEdit = null;
    target.btnPublish = null;

    // Listeners are detached so the views no longer hold the activity through their click
    // handlers.
    viewBtnPublish.setOnClickListener(null);
    viewBtnPublish = null;
    viewBtnImage.setOnClickListener(null);
    viewBtnImage = null;
  }
}
