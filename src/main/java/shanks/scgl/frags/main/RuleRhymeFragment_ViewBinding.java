/*
 * Wires a RuleRhymeFragment to its inflated layout. The constructor looks up each view by id in
 * source and stores the app bar, toolbar and portrait on the target's fields. It attaches one
 * debounced listener to each clickable image, and each listener calls the matching fragment
 * method. Utils.findRequiredView throws if an id is absent from the layout, and castView throws if
 * a view has another class, so the layout and these ids must stay in step. The string arguments
 * only name the field or method in that error.
 */
package shanks.scgl.frags.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class RuleRhymeFragment_ViewBinding implements Unbinder
{
  public RuleRhymeFragment_ViewBinding(RuleRhymeFragment target, View source)
  {
    target.layAppBar = Utils.findRequiredView(source, R.id.appBar, "field 'layAppBar'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The portrait view is looked up once and used both for the imgPortrait field and for its
    // click listener.
    View view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
    target.imgPortrait = Utils.castView(view, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    view.setOnClickListener(new RuleRhymePortraitClickListener(target));
    Utils.findRequiredView(source, R.id.img_ts, "method 'onTsClicked'").setOnClickListener(new TsClickListener(target));
    Utils.findRequiredView(source, R.id.img_sc, "method 'onScClicked'").setOnClickListener(new ScClickListener(target));
    Utils.findRequiredView(source, R.id.img_yq, "method 'onYqClicked'").setOnClickListener(new YqClickListener(target));
    Utils.findRequiredView(source, R.id.img_dl, "method 'onDlClicked'").setOnClickListener(new DlClickListener(target));
    Utils.findRequiredView(source, R.id.img_psy, "method 'onPsyClicked'").setOnClickListener(new PsyClickListener(target));
    Utils.findRequiredView(source, R.id.img_clzy, "method 'onClzyClicked'").setOnClickListener(new ClzyClickListener(target));
    Utils.findRequiredView(source, R.id.img_zhxy, "method 'onZhxyClicked'").setOnClickListener(new ZhxyClickListener(target));
    Utils.findRequiredView(source, R.id.img_zyyy, "method 'onZyyyClicked'").setOnClickListener(new ZyyyClickListener(target));
    Utils.findRequiredView(source, R.id.img_jzty, "method 'onJztyClicked'").setOnClickListener(new JztyClickListener(target));
    Utils.findRequiredView(source, R.id.img_zhty, "method 'onZhtyClicked'").setOnClickListener(new ZhtyClickListener(target));
  }

  @Override
  public void unbind()
  {
  }
}
