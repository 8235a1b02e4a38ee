/*
 * Binds PublishActivity's views from a root view. Each id is looked up with Utils.findRequiredView
 * and cast to its field type, and the publish button and the three image slots get debounced click
 * listeners that forward to the matching activity handlers. Those four clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears every bound field and
 * listener and sets target to null, so a second call throws IllegalStateException.
 */
package shanks.scgl.activities.publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import butterknife.internal.DebouncingOnClickListener;

import shanks.scgl.R;
import shanks.scgl.common.widget.SquareImageView;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which is how a repeated unbind is detected.
   */
  private PublishActivity target;
  /**
   * Views that received click listeners, held only so unbind can remove those listeners.
   */
  private View viewBtnPublish;
  private View viewImg1;
  private View viewImg2;
  private View viewImg3;

  public PublishActivity_ViewBinding(final PublishActivity activity, View source) {

    this.target = activity;
    View view;
    // The description string names the field and method that need the view and is used in the
    // failure message when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onPublishClick'");
    activity.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    viewBtnPublish = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one, so a quick double tap on publish reaches onPublishClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onPublishClick();
      }
    });

    // These text fields have no click handler, so they are only looked up, cast and assigned, with
    // no view kept for unbind.
    activity.editTitle = Utils.castView(Utils.findRequiredView(source, R.id.edit_title, "field 'editTitle'"), R.id.edit_title, "field 'editTitle'", EditText.class);
    activity.editAuthor = Utils.castView(Utils.findRequiredView(source, R.id.edit_author, "field 'editAuthor'"), R.id.edit_author, "field 'editAuthor'", EditText.class);
    activity.editContent = Utils.castView(Utils.findRequiredView(source, R.id.edit_content, "field 'editContent'"), R.id.edit_content, "field 'editContent'", EditText.class);
    activity.txtRhyme = Utils.castView(Utils.findRequiredView(source, R.id.txt_rhyme, "field 'txtRhyme'"), R.id.txt_rhyme, "field 'txtRhyme'", EditText.class);
    activity.txtRule = Utils.castView(Utils.findRequiredView(source, R.id.txt_rule, "field 'txtRule'"), R.id.txt_rule, "field 'txtRule'", EditText.class);
    activity.txtPreface = Utils.castView(Utils.findRequiredView(source, R.id.txt_preface, "field 'txtPreface'"), R.id.txt_preface, "field 'txtPreface'", EditText.class);
    activity.txtAnnotation = Utils.castView(Utils.findRequiredView(source, R.id.txt_annotation, "field 'txtAnnotation'"), R.id.txt_annotation, "field 'txtAnnotation'", EditText.class);
    activity.txtCreateDate = Utils.castView(Utils.findRequiredView(source, R.id.txt_create_date, "field 'txtCreateDate'"), R.id.txt_create_date, "field 'txtCreateDate'", EditText.class);

    // The same lookup, cast, keep and listen sequence repeats for each image slot, each routed to
    // its own handler.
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
    PublishActivity target = this.target;
    // Reading target into a local first lets the method fail fast on a second call before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublish = null;
    target.editTitle = null;
    target.editAuthor = null;
    target.editContent = null;
    target.txtRhyme = null;
    target.txtRule = null;
    target.txtPreface = null;
    target.txtAnnotation = null;
    target.txtCreateDate = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;

    // Listeners are detached so the views no longer hold a reference back to the activity through
    // the click callbacks.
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
