package shanks.scgl.frags.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

/**
 * Binds RuleRhymeFragment's views and click handlers to its inflated layout.
 */
public class RuleRhymeFragment_ViewBinding implements Unbinder
{
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here, at bind
   * time, rather than at first use.
   */
  public RuleRhymeFragment_ViewBinding(RuleRhymeFragment paramRuleRhymeFragment, View paramView)
  {
    paramRuleRhymeFragment.layAppBar = Utils.findRequiredView(paramView, R.id.appBar, "field 'layAppBar'");
    paramRuleRhymeFragment.toolbar = Utils.castView(Utils.findRequiredView(paramView, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The portrait view is looked up once. It serves both as the imgPortrait field and as the
    // click target for onPortraitClick.
    View localView = Utils.findRequiredView(paramView, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
    paramRuleRhymeFragment.imgPortrait = Utils.castView(localView, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    localView.setOnClickListener(new RuleRhymePortraitClickListener(paramRuleRhymeFragment));
    // The image views below are not kept as fields. Each one only forwards its click to the
    // matching fragment method.
    Utils.findRequiredView(paramView, R.id.img_ts, "method 'onTsClicked'").setOnClickListener(new TsClickListener(paramRuleRhymeFragment));
    Utils.findRequiredView(paramView, R.id.img_sc, "method 'onScClicked'").setOnClickListener(new ScClickListener(paramRuleRhymeFragment));
    Utils.findRequiredView(paramView, R.id.img_yq, "method 'onYqClicked'").setOnClickListener(new YqClickListener(paramRuleRhymeFragment));
    Utils.findRequiredView(paramView, R.id.img_dl, "method 'onDlClicked'").setOnClickListener(new DlClickListener(paramRuleRhymeFragment));
    Utils.findRequiredView(paramView, R.id.img_psy, "method 'onPsyClicked'").setOnClickListener(new PsyClickListener(paramRuleRhymeFragment));
    Utils.findRequiredView(paramView, R.id.img_clzy, "method 'onClzyClicked'").setOnClickListener(new ClzyClickListener(paramRuleRhymeFragment));
    Utils.findRequiredView(paramView, R.id.img_zhxy, "method 'onZhxyClicked'").setOnClickListener(new ZhxyClickListener(paramRuleRhymeFragment));
    Utils.findRequiredView(paramView, R.id.img_zyyy, "method 'onZyyyClicked'").setOnClickListener(new ZyyyClickListener(paramRuleRhymeFragment));
    Utils.findRequiredView(paramView, R.id.img_jzty, "method 'onJztyClicked'").setOnClickListener(new JztyClickListener(paramRuleRhymeFragment));
    Utils.findRequiredView(paramView, R.id.img_zhty, "method 'onZhtyClicked'").setOnClickListener(new ZhtyClickListener(paramRuleRhymeFragment));
  }

  /**
   * Nothing is cleared here, so the fields assigned in the constructor stay set.
   */
  @Override
  public void unbind()
  {
  }
}
