package shanks.scgl.frags.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

/**
 * Assigns every view field of MineFragment and attaches its click handlers. The text passed with
 * each id names the field or method that id serves.
 */
public class MineFragment_ViewBinding implements Unbinder {

  /**
   * Each listener keeps a direct reference to the fragment, so the handlers run on the same
   * instance whose fields are set here.
   */
  public MineFragment_ViewBinding(final MineFragment fragment, View view) {

    fragment.txtName = Utils.castView(Utils.findRequiredView(view, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    fragment.txtLevel = Utils.castView(Utils.findRequiredView(view, R.id.txt_level, "field 'txtLevel'"), R.id.txt_level, "field 'txtLevel'", TextView.class);
    fragment.imgVip = Utils.castView(Utils.findRequiredView(view, R.id.img_vip, "field 'imgVip'"), R.id.img_vip, "field 'imgVip'", ImageView.class);
    // The portrait view is looked up once and reused: the same view fills portraitView and
    // receives the onPortraitClick listener, so the description text names both uses.
    View imgPortraitView = Utils.findRequiredView(view, R.id.img_portrait, "field 'portraitView' and method 'onPortraitClick'");
    fragment.portraitView = Utils.castView(imgPortraitView, R.id.img_portrait, "field 'portraitView'", PortraitView.class);
    imgPortraitView.setOnClickListener(new MineFragment_ViewBinding$PortraitClickListener(fragment));
    fragment.txtFans = Utils.castView(Utils.findRequiredView(view, R.id.txt_fans_count, "field 'txtFans'"), R.id.txt_fans_count, "field 'txtFans'", TextView.class);
    fragment.txtPost = Utils.castView(Utils.findRequiredView(view, R.id.txt_post_count, "field 'txtPost'"), R.id.txt_post_count, "field 'txtPost'", TextView.class);
    fragment.txtAnth = Utils.castView(Utils.findRequiredView(view, R.id.txt_anthology_count, "field 'txtAnth'"), R.id.txt_anthology_count, "field 'txtAnth'", TextView.class);
    fragment.txtFollow = Utils.castView(Utils.findRequiredView(view, R.id.txt_follow_count, "field 'txtFollow'"), R.id.txt_follow_count, "field 'txtFollow'", TextView.class);
    fragment.txtDayNight = Utils.castView(Utils.findRequiredView(view, R.id.txt_day_night, "field 'txtDayNight'"), R.id.txt_day_night, "field 'txtDayNight'", TextView.class);
    fragment.imgDayNight = Utils.castView(Utils.findRequiredView(view, R.id.img_day_night, "field 'imgDayNight'"), R.id.img_day_night, "field 'imgDayNight'", ImageView.class);
    // Same pattern as the portrait: one lookup both fills layFans and gets the onFansClick
    // listener.
    View layFansView = Utils.findRequiredView(view, R.id.lay_fans, "field 'layFans' and method 'onFansClick'");
    fragment.layFans = Utils.castView(layFansView, R.id.lay_fans, "field 'layFans'", FrameLayout.class);
    layFansView.setOnClickListener(new MineFragment_ViewBinding$FansClickListener(fragment));
    fragment.imgCom = Utils.castView(Utils.findRequiredView(view, R.id.img_com, "field 'imgCom'"), R.id.img_com, "field 'imgCom'", ImageView.class);
    fragment.imgZan = Utils.castView(Utils.findRequiredView(view, R.id.img_zan, "field 'imgZan'"), R.id.img_zan, "field 'imgZan'", ImageView.class);
    fragment.imgAtme = Utils.castView(Utils.findRequiredView(view, R.id.img_atme, "field 'imgAtme'"), R.id.img_atme, "field 'imgAtme'", ImageView.class);

    // These views only receive click listeners; no field keeps them, so the fragment reaches them
    // only through its handler methods.
    Utils.findRequiredView(view, R.id.lay_com, "method 'onComClick'").setOnClickListener(new MineFragment_ViewBinding$ComClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_zan, "method 'onZanClick'").setOnClickListener(new MineFragment_ViewBinding$ZanClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_atme, "method 'onAtmeClick'").setOnClickListener(new MineFragment_ViewBinding$AtmeClickListener(fragment));
    Utils.findRequiredView(view, R.id.txt_foot_print, "method 'onFootPrintClick'").setOnClickListener(new MineFragment_ViewBinding$FootPrintClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_my_rules, "method 'onMyRulesClick'").setOnClickListener(new MineFragment_ViewBinding$MyRulesClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_my_cloud, "method 'onMyCloudClick'").setOnClickListener(new MineFragment_ViewBinding$MyCloudClickListener(fragment));
    Utils.findRequiredView(view, R.id.txt_my_keeps, "method 'onKeepsClick'").setOnClickListener(new MineFragment_ViewBinding$KeepsClickListener(fragment));
    Utils.findRequiredView(view, R.id.txt_account_security, "method 'onAccountSecurityClick'").setOnClickListener(new MineFragment_ViewBinding$AccountSecurityClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_post, "method 'onPostClick'").setOnClickListener(new MineFragment_ViewBinding$PostClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_anth, "method 'onAnthClick'").setOnClickListener(new MineFragment_ViewBinding$AnthClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_follow, "method 'onFollowClick'").setOnClickListener(new MineFragment_ViewBinding$FollowClickListener(fragment));
    Utils.findRequiredView(view, R.id.txt_feedback, "method 'onFeedbackClick'").setOnClickListener(new MineFragment_ViewBinding$FeedbackClickListener(fragment));
    Utils.findRequiredView(view, R.id.txt_about, "method 'onAboutClick'").setOnClickListener(new MineFragment_ViewBinding$AboutClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_vip, "method 'onVipClick'").setOnClickListener(new MineFragment_ViewBinding$VipClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_day_night, "method 'onDayNightClick'").setOnClickListener(new MineFragment_ViewBinding$DayNightClickListener(fragment));
    Utils.findRequiredView(view, R.id.txt_settings, "method 'onSettingsClick'").setOnClickListener(new MineFragment_ViewBinding$SettingsClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_user, "method 'onUserClick'").setOnClickListener(new MineFragment_ViewBinding$UserClickListener(fragment));
    Utils.findRequiredView(view, R.id.lay_point, "method 'onPointClick'").setOnClickListener(new MineFragment_ViewBinding$PointClickListener(fragment));
  }
}
