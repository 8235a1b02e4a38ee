/*
 * Fills the weibo fragment's toolbar, tabs, pager, portrait, title, comment box, submit button and
 * panel root from the inflated view. It also attaches debounced click listeners that forward
 * portrait, submit and face taps to the fragment. Every lookup goes through findRequiredView, so a
 * layout missing any of these ids fails at bind time instead of leaving a null field.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class WeiboFragment_ViewBinding implements Unbinder {
  public WeiboFragment_ViewBinding(WeiboFragment target, View source) {
    target.layToolbar = Utils.castView(Utils.findRequiredView(source, R.id.lay_toolbar, "field 'layToolbar'"), R.id.lay_toolbar, "field 'layToolbar'", FrameLayout.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", ViewPager.class);
    View view;
    // The portrait view is both stored and clickable; a tap ends in onPortraitClick, which does
    // nothing until user is set.
    view = Utils.findRequiredView(source, R.id.img_portrait, "field 'portraitView' and method 'onPortraitClick'");
    target.portraitView = Utils.castView(view, R.id.img_portrait, "field 'portraitView'", PortraitView.class);
    view.setOnClickListener(new PortraitClickListener(target));
    target.txtCustomTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_custom_title, "field 'txtCustomTitle'"), R.id.txt_custom_title, "field 'txtCustomTitle'", TextView.class);
    target.editContent = Utils.castView(Utils.findRequiredView(source, R.id.edit_content, "field 'editContent'"), R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_submit, "field 'imgSubmit' and method 'onCommentClick'");
    target.imgSubmit = Utils.castView(view, R.id.img_submit, "field 'imgSubmit'", ImageView.class);
    view.setOnClickListener(new CommentClickListener(target));
    target.panelSwitchRoot = Utils.castView(Utils.findRequiredView(source, R.id.panel_switch_root, "field 'panelSwitchRoot'"), R.id.panel_switch_root, "field 'panelSwitchRoot'", KPSwitchFSPanelFrameLayout.class);
    // img_face only gets a listener and is not kept in a field, so the fragment holds no reference
    // to that view.
    view = Utils.findRequiredView(source, R.id.img_face, "method 'onFaceClick'");
    view.setOnClickListener(new FaceClickListener(target));
  }

  /**
   * The binding keeps no reference to the target or its views, so there is nothing here to
   * release.
   */
  @Override
  public void unbind() {
  }
}
