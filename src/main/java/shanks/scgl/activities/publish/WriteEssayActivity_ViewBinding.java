/*
 * Binds WriteEssayActivity's content field, publish button and three image slots to views found in
 * source, and routes their clicks to the activity's handlers through debouncing listeners. The
 * constructor fills the activity's fields, and unbind undoes this once. It clears those fields and
 * detaches each listener, so the views stop calling into the activity.
 */
package shanks.scgl.activities.publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.SquareImageView;

/**
 * Wires WriteEssayActivity's views and click handlers to the layout passed as source.
 */
public class WriteEssayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null the bindings are gone, so a second unbind throws.
   */
  private WriteEssayActivity target;
  /**
   * Each clickable view is kept so that unbind can remove its listener after the activity's field
   * has been nulled.
   */
  private View viewBtnPublish;
  private View viewImg1;
  private View viewImg2;
  private View viewImg3;

  public WriteEssayActivity_ViewBinding(final WriteEssayActivity activity, View source) {
    this.target = activity;
    View view;
    // findRequiredView throws when the layout lacks the id and names the field in the message, so
    // a missing view fails at bind time rather than on first use.
    activity.editContent = Utils.castView(Utils.findRequiredView(source, R.id.edit_content, "field 'editContent'"), R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onPublishClick'");
    activity.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    viewBtnPublish = view;
    // The debouncing listener drops a click that follows another before the main thread has moved
    // on, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onPublishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onImg1Click'");
    activity.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", SquareImageView.class);
    viewImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onImg1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onImg2Click'");
    activity.img2 = Utils.castView(view, R.id.img_2, "field 'img2'", SquareImageView.class);
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onImg2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onImg3Click'");
    activity.img3 = Utils.castView(view, R.id.img_3, "field 'img3'", SquareImageView.class);
    viewImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onImg3Click();
      }
    });
  }

  @Override
  public void unbind() {
    WriteEssayActivity target = this.target;
    // Guards against unbinding twice; target is taken into a local before the field is cleared so
    // the fields below can still be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.btnPublish = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;

    viewBtnPublish.setOnClickListener(null);
    viewBtnPublish = null;
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewImg3.setOnClickListener(null);
    viewImg3 = null;
  }
}
