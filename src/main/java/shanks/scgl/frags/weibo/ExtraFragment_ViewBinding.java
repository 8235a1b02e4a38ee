/*
 * Connects ExtraFragment's annotated fields to views found under a given root, wires the two
 * clickable rows, and undoes all of it on unbind. The constructor looks up each view by id, casts
 * it to the field's type and assigns it directly onto the fragment. The rule and anthology rows
 * also keep a private reference so their click listeners can be removed later. Each binding object
 * allows one unbind.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class ExtraFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and that null is how a second unbind is detected.
   */
  private ExtraFragment target;
  /**
   * Kept so unbind can clear the listener set on this view.
   */
  private View viewLayRuleInfo;
  /**
   * Same role as viewLayRuleInfo, for the anthology row.
   */
  private View viewLayAnthName;

  public ExtraFragment_ViewBinding(ExtraFragment target, View source) {
    this.target = target;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, and castView throws when the view has another type, so a layout change fails
    // here instead of as a later null.
    target.txtRhyme = Utils.castView(Utils.findRequiredView(source, R.id.txt_rhyme, "field 'txtRhyme'"), R.id.txt_rhyme, "field 'txtRhyme'", TextView.class);
    target.txtRule = Utils.castView(Utils.findRequiredView(source, R.id.txt_rule, "field 'txtRule'"), R.id.txt_rule, "field 'txtRule'", TextView.class);
    target.txtPreface = Utils.castView(Utils.findRequiredView(source, R.id.txt_preface, "field 'txtPreface'"), R.id.txt_preface, "field 'txtPreface'", TextView.class);
    target.txtAnnotation = Utils.castView(Utils.findRequiredView(source, R.id.txt_annotation, "field 'txtAnnotation'"), R.id.txt_annotation, "field 'txtAnnotation'", TextView.class);
    target.txtAnthName = Utils.castView(Utils.findRequiredView(source, R.id.txt_anth_name, "field 'txtAnthName'"), R.id.txt_anth_name, "field 'txtAnthName'", TextView.class);
    target.txtCreateDate = Utils.castView(Utils.findRequiredView(source, R.id.txt_create_date, "field 'txtCreateDate'"), R.id.txt_create_date, "field 'txtCreateDate'", TextView.class);
    target.txtPublishDate = Utils.castView(Utils.findRequiredView(source, R.id.txt_publish_date, "field 'txtPublishDate'"), R.id.txt_publish_date, "field 'txtPublishDate'", TextView.class);
    target.layRhymeInfo = Utils.castView(Utils.findRequiredView(source, R.id.lay_rhyme_info, "field 'layRhymeInfo'"), R.id.lay_rhyme_info, "field 'layRhymeInfo'", FrameLayout.class);
    View view;
    // One lookup serves both the layRuleInfo field and the onShowRuleClick listener, which is why
    // the description names both.
    view = Utils.findRequiredView(source, R.id.lay_rule_info, "field 'layRuleInfo' and method 'onShowRuleClick'");
    target.layRuleInfo = Utils.castView(view, R.id.lay_rule_info, "field 'layRuleInfo'", FrameLayout.class);
    viewLayRuleInfo = view;
    // The listener holds the fragment, which is why unbind removes it again.
    view.setOnClickListener(new ExtraFragment_ViewBinding$ShowRuleClickListener(target));
    target.layPreface = Utils.castView(Utils.findRequiredView(source, R.id.lay_preface, "field 'layPreface'"), R.id.lay_preface, "field 'layPreface'", FrameLayout.class);
    target.layAnnotation = Utils.castView(Utils.findRequiredView(source, R.id.lay_annotation, "field 'layAnnotation'"), R.id.lay_annotation, "field 'layAnnotation'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_anth_name, "field 'layAnthName' and method 'onShowAnthClick'");
    target.layAnthName = Utils.castView(view, R.id.lay_anth_name, "field 'layAnthName'", FrameLayout.class);
    viewLayAnthName = view;
    view.setOnClickListener(new ExtraFragment_ViewBinding$ShowAnthClickListener(target));
    target.layCreateDate = Utils.castView(Utils.findRequiredView(source, R.id.lay_create_date, "field 'layCreateDate'"), R.id.lay_create_date, "field 'layCreateDate'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExtraFragment target = this.target;
    // A second unbind on the same object fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and it makes ExtraFragment.bindWeibo return early
    // until views are bound again, because that method checks layRhymeInfo.
    target.txtRhyme = null;
    target.txtRule = null;
    target.txtPreface = null;
    target.txtAnnotation = null;
    target.txtAnthName = null;
    target.txtCreateDate = null;
    target.txtPublishDate = null;
    target.layRhymeInfo = null;
    target.layRuleInfo = null;
    target.layPreface = null;
    target.layAnnotation = null;
    target.layAnthName = null;
    target.layCreateDate = null;

    // Removes the listeners, which still reference the fragment, before dropping the view
    // references.
    viewLayRuleInfo.setOnClickListener(null);
    viewLayRuleInfo = null;
    viewLayAnthName.setOnClickListener(null);
    viewLayAnthName = null;
  }
}
