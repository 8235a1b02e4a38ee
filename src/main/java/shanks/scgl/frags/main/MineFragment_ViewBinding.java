/*
 * Connects MineFragment's view fields and click handlers to an already inflated layout, and later
 * disconnects them. The constructor looks up each id once with Utils.findRequiredView, which
 * throws IllegalStateException naming the field or method when the id is missing, so a layout
 * missing any of these ids fails at bind time rather than on first use. Fourteen views are cast
 * and stored in fragment fields, and twenty views each get their own DebouncingOnClickListener
 * subclass that calls one fragment method. The constructor runs before unbind, and unbind may
 * succeed only once per binding.
 */
package shanks.scgl.frags.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields were filled; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private MineFragment target;
  /**
   * Views that hold a click listener are kept here only so unbind can detach those listeners,
   * since each listener holds the fragment and a view still carrying one keeps the fragment
   * reachable.
   */
  private View viewImgPortrait;
  private View viewLayFans;
  private View viewLayCom;
  private View viewLayZan;
  private View viewLayAtme;
  private View viewTxtFootPrint;
  private View viewLayMyRules;
  private View viewLayMyCloud;
  private View viewTxtMyKeeps;
  private View viewTxtAccountSecurity;
  private View viewLayPost;
  private View viewLayAnth;
  private View viewLayFollow;
  private View viewTxtFeedback;
  private View viewTxtAbout;
  private View viewLayVip;
  private View viewLayDayNight;
  private View viewTxtSettings;
  private View viewLayUser;
  private View viewLayPoint;

  public MineFragment_ViewBinding(final MineFragment fragment, View view) {

    this.target = fragment;
    // castView checks the found view against the expected class and throws IllegalStateException
    // on a mismatch, for example if txt_name were an ImageView in the layout.
    fragment.txtName = Utils.castView(Utils.findRequiredView(view, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    fragment.txtLevel = Utils.castView(Utils.findRequiredView(view, R.id.txt_level, "field 'txtLevel'"), R.id.txt_level, "field 'txtLevel'", TextView.class);
    fragment.imgVip = Utils.castView(Utils.findRequiredView(view, R.id.img_vip, "field 'imgVip'"), R.id.img_vip, "field 'imgVip'", ImageView.class);
    // The portrait is both a fragment field and a click target, so one lookup serves both: the
    // typed cast goes to the fragment and the raw View is kept here for unbind.
    View imgPortraitView = Utils.findRequiredView(view, R.id.img_portrait, "field 'portraitView' and method 'onPortraitClick'");
    fragment.portraitView = Utils.castView(imgPortraitView, R.id.img_portrait, "field 'portraitView'", PortraitView.class);
    viewImgPortrait = imgPortraitView;
    // Each click target gets its own listener instance, but Butter Knife keeps its debounce flag
    // static, so one accepted click briefly blocks clicks on every debounced view, not just this
    // one.
    imgPortraitView.setOnClickListener(new MineFragment_ViewBinding$PortraitClickListener(fragment));
    fragment.txtFans = Utils.castView(Utils.findRequiredView(view, R.id.txt_fans_count, "field 'txtFans'"), R.id.txt_fans_count, "field 'txtFans'", TextView.class);
    fragment.txtPost = Utils.castView(Utils.findRequiredView(view, R.id.txt_post_count, "field 'txtPost'"), R.id.txt_post_count, "field 'txtPost'", TextView.class);
    fragment.txtAnth = Utils.castView(Utils.findRequiredView(view, R.id.txt_anthology_count, "field 'txtAnth'"), R.id.txt_anthology_count, "field 'txtAnth'", TextView.class);
    fragment.txtFollow = Utils.castView(Utils.findRequiredView(view, R.id.txt_follow_count, "field 'txtFollow'"), R.id.txt_follow_count, "field 'txtFollow'", TextView.class);
    fragment.txtDayNight = Utils.castView(Utils.findRequiredView(view, R.id.txt_day_night, "field 'txtDayNight'"), R.id.txt_day_night, "field 'txtDayNight'", TextView.class);
    fragment.imgDayNight = Utils.castView(Utils.findRequiredView(view, R.id.img_day_night, "field 'imgDayNight'"), R.id.img_day_night, "field 'imgDayNight'", ImageView.class);
    // lay_fans follows the same pattern as the portrait, with one lookup giving both the
    // FrameLayout field and the click target.
    View layFansView = Utils.findRequiredView(view, R.id.lay_fans, "field 'layFans' and method 'onFansClick'");
    fragment.layFans = Utils.castView(layFansView, R.id.lay_fans, "field 'layFans'", FrameLayout.class);
    viewLayFans = layFansView;
    layFansView.setOnClickListener(new MineFragment_ViewBinding$FansClickListener(fragment));
    fragment.imgCom = Utils.castView(Utils.findRequiredView(view, R.id.img_com, "field 'imgCom'"), R.id.img_com, "field 'imgCom'", ImageView.class);
    fragment.imgZan = Utils.castView(Utils.findRequiredView(view, R.id.img_zan, "field 'imgZan'"), R.id.img_zan, "field 'imgZan'", ImageView.class);
    fragment.imgAtme = Utils.castView(Utils.findRequiredView(view, R.id.img_atme, "field 'imgAtme'"), R.id.img_atme, "field 'imgAtme'", ImageView.class);

    // The views from here on are click targets only; no fragment field receives them, so unbind
    // can reach them only through this class's own fields.
    viewLayCom = Utils.findRequiredView(view, R.id.lay_com, "method 'onComClick'");
    viewLayCom.setOnClickListener(new MineFragment_ViewBinding$ComClickListener(fragment));
    viewLayZan = Utils.findRequiredView(view, R.id.lay_zan, "method 'onZanClick'");
    viewLayZan.setOnClickListener(new MineFragment_ViewBinding$ZanClickListener(fragment));
    viewLayAtme = Utils.findRequiredView(view, R.id.lay_atme, "method 'onAtmeClick'");
    viewLayAtme.setOnClickListener(new MineFragment_ViewBinding$AtmeClickListener(fragment));
    viewTxtFootPrint = Utils.findRequiredView(view, R.id.txt_foot_print, "method 'onFootPrintClick'");
    viewTxtFootPrint.setOnClickListener(new MineFragment_ViewBinding$FootPrintClickListener(fragment));
    viewLayMyRules = Utils.findRequiredView(view, R.id.lay_my_rules, "method 'onMyRulesClick'");
    viewLayMyRules.setOnClickListener(new MineFragment_ViewBinding$MyRulesClickListener(fragment));
    viewLayMyCloud = Utils.findRequiredView(view, R.id.lay_my_cloud, "method 'onMyCloudClick'");
    viewLayMyCloud.setOnClickListener(new MineFragment_ViewBinding$MyCloudClickListener(fragment));
    viewTxtMyKeeps = Utils.findRequiredView(view, R.id.txt_my_keeps, "method 'onKeepsClick'");
    viewTxtMyKeeps.setOnClickListener(new MineFragment_ViewBinding$KeepsClickListener(fragment));
    viewTxtAccountSecurity = Utils.findRequiredView(view, R.id.txt_account_security, "method 'onAccountSecurityClick'");
    viewTxtAccountSecurity.setOnClickListener(new MineFragment_ViewBinding$AccountSecurityClickListener(fragment));
    viewLayPost = Utils.findRequiredView(view, R.id.lay_post, "method 'onPostClick'");
    viewLayPost.setOnClickListener(new MineFragment_ViewBinding$PostClickListener(fragment));
    viewLayAnth = Utils.findRequiredView(view, R.id.lay_anth, "method 'onAnthClick'");
    viewLayAnth.setOnClickListener(new MineFragment_ViewBinding$AnthClickListener(fragment));
    viewLayFollow = Utils.findRequiredView(view, R.id.lay_follow, "method 'onFollowClick'");
    viewLayFollow.setOnClickListener(new MineFragment_ViewBinding$FollowClickListener(fragment));
    viewTxtFeedback = Utils.findRequiredView(view, R.id.txt_feedback, "method 'onFeedbackClick'");
    viewTxtFeedback.setOnClickListener(new MineFragment_ViewBinding$FeedbackClickListener(fragment));
    viewTxtAbout = Utils.findRequiredView(view, R.id.txt_about, "method 'onAboutClick'");
    viewTxtAbout.setOnClickListener(new MineFragment_ViewBinding$AboutClickListener(fragment));
    viewLayVip = Utils.findRequiredView(view, R.id.lay_vip, "method 'onVipClick'");
    viewLayVip.setOnClickListener(new MineFragment_ViewBinding$VipClickListener(fragment));
    viewLayDayNight = Utils.findRequiredView(view, R.id.lay_day_night, "method 'onDayNightClick'");
    viewLayDayNight.setOnClickListener(new MineFragment_ViewBinding$DayNightClickListener(fragment));
    viewTxtSettings = Utils.findRequiredView(view, R.id.txt_settings, "method 'onSettingsClick'");
    viewTxtSettings.setOnClickListener(new MineFragment_ViewBinding$SettingsClickListener(fragment));
    viewLayUser = Utils.findRequiredView(view, R.id.lay_user, "method 'onUserClick'");
    viewLayUser.setOnClickListener(new MineFragment_ViewBinding$UserClickListener(fragment));
    viewLayPoint = Utils.findRequiredView(view, R.id.lay_point, "method 'onPointClick'");
    viewLayPoint.setOnClickListener(new MineFragment_ViewBinding$PointClickListener(fragment));
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field means that a repeat call throws at the
    // check before it touches any view or listener.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the released view hierarchy be collected even while
    // the fragment object outlives it.
    target.txtName = null;
    target.txtLevel = null;
    target.imgVip = null;
    target.portraitView = null;
    target.txtFans = null;
    target.txtPost = null;
    target.txtAnth = null;
    target.txtFollow = null;
    target.txtDayNight = null;
    target.imgDayNight = null;
    target.layFans = null;
    target.imgCom = null;
    target.imgZan = null;
    target.imgAtme = null;

    // Each listener is removed before its field is nulled; doing it in the other order would
    // dereference null and throw NullPointerException.
    viewImgPortrait.setOnClickListener(null);
    viewImgPortrait = null;
    viewLayFans.setOnClickListener(null);
    viewLayFans = null;
    viewLayCom.setOnClickListener(null);
    viewLayCom = null;
    viewLayZan.setOnClickListener(null);
    viewLayZan = null;
    viewLayAtme.setOnClickListener(null);
    viewLayAtme = null;
    viewTxtFootPrint.setOnClickListener(null);
    viewTxtFootPrint = null;
    viewLayMyRules.setOnClickListener(null);
    viewLayMyRules = null;
    viewLayMyCloud.setOnClickListener(null);
    viewLayMyCloud = null;
    viewTxtMyKeeps.setOnClickListener(null);
    viewTxtMyKeeps = null;
    viewTxtAccountSecurity.setOnClickListener(null);
    viewTxtAccountSecurity = null;
    viewLayPost.setOnClickListener(null);
    viewLayPost = null;
    viewLayAnth.setOnClickListener(null);
    viewLayAnth = null;
    viewLayFollow.setOnClickListener(null);
    viewLayFollow = null;
    viewTxtFeedback.setOnClickListener(null);
    viewTxtFeedback = null;
    viewTxtAbout.setOnClickListener(null);
    viewTxtAbout = null;
    viewLayVip.setOnClickListener(null);
    viewLayVip = null;
    viewLayDayNight.setOnClickListener(null);
    viewLayDayNight = null;
    viewTxtSettings.setOnClickListener(null);
    viewTxtSettings = null;
    viewLayUser.setOnClickListener(null);
    viewLayUser = null;
    viewLayPoint.setOnClickListener(null);
    viewLayPoint = null;
  }
}
