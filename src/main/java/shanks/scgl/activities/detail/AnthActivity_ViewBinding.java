/*
 * Wires AnthActivity's views from its inflated layout: each required view is looked up by id and
 * cast to the field's type, with an exception naming the field when the view is missing or of
 * another type. The portrait and action button also get debounced click listeners that call
 * onPortraitClick and onEditClick. unbind reverses all of this and may run only once.
 */
package shanks.scgl.activities.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import net.qiujuer.genius.ui.widget.FloatActionButton;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class AnthActivity_ViewBinding implements Unbinder {
  private AnthActivity target;
  /**
   * Kept only so unbind can detach the listeners set on these two views.
   */
  private View viewImgPortrait;
  private View viewBtnAction;

  public AnthActivity_ViewBinding(AnthActivity anthActivity, View view) {
    this.target = anthActivity;
    anthActivity.appBarLayout = Utils.castView(
        Utils.findRequiredView(view, R.id.lay_appBar, "field 'appBarLayout'")
        , R.id.lay_appBar, "field 'appBarLayout'", AppBarLayout.class);

    anthActivity.collapsingToolbarLayout = Utils.castView(
        Utils.findRequiredView(view, R.id.lay_collapsingToolbar, "field "
            + "'collapsingToolbarLayout'")
        , R.id.lay_collapsingToolbar, "field 'collapsingToolbarLayout'"
        , CollapsingToolbarLayout.class);

    anthActivity.tabLayout = Utils.castView(
        Utils.findRequiredView(view, R.id.tab, "field 'tabLayout'")
        , R.id.tab, "field 'tabLayout'", TabLayout.class);

    anthActivity.viewPager = Utils.castView(
        Utils.findRequiredView(view, R.id.pager, "field 'viewPager'")
        , R.id.pager, "field 'viewPager'", ViewPager.class);

    anthActivity.txtIntro = Utils.castView(
        Utils.findRequiredView(view, R.id.txt_intro, "field 'txtIntro'")
        , R.id.txt_intro, "field 'txtIntro'", TextView.class);

    anthActivity.txtName = Utils.castView(
        Utils.findRequiredView(view, R.id.txt_name, "field 'txtName'")
        , R.id.txt_name, "field 'txtName'", TextView.class);

    anthActivity.imgCover = Utils.castView(
        Utils.findRequiredView(view, R.id.img_cover, "field 'imgCover'")
        , R.id.img_cover, "field 'imgCover'", ImageView.class);

    anthActivity.txtTitle = Utils.castView(
        Utils.findRequiredView(view, R.id.txt_custom_title, "field 'txtTitle'")
        , R.id.txt_custom_title, "field 'txtTitle'", TextView.class);

    anthActivity.txtNameTitle = Utils.castView(
        Utils.findRequiredView(view, R.id.txt_name_title, "field 'txtNameTitle'")
        , R.id.txt_name_title, "field 'txtNameTitle'", TextView.class);

    // The portrait view is looked up once and used both for the field and as the click source, so
    // the error text names both the field and the method.
    View viewPortrait = Utils.findRequiredView(view, R.id.img_portrait,
        "field 'portraitView' and method 'onPortraitClick'");

    anthActivity.portraitView = Utils.castView(viewPortrait, R.id.img_portrait
        , "field 'portraitView'", PortraitView.class);

    viewImgPortrait = viewPortrait;
    // The listener holds the activity until unbind removes it from the view.
    viewPortrait.setOnClickListener(new PortraitClickListener(anthActivity));

    anthActivity.txtPopular = Utils.castView(
        Utils.findRequiredView(view, R.id.txt_popular, "field 'txtPopular'")
        , R.id.txt_popular, "field 'txtPopular'", TextView.class);

    // Same pattern as the portrait: one lookup serves the actionButton field and the edit click
    // listener.
    View viewAction = Utils.findRequiredView(view, R.id.btn_action, "field 'actionButton' and "
        + "method 'onEditClick'");

    anthActivity.actionButton = Utils.castView(viewAction, R.id.btn_action
        , "field 'actionButton'", FloatActionButton.class);

    viewBtnAction = viewAction;
    viewAction.setOnClickListener(new EditClickListener(anthActivity));
  }

  @Override
  public void unbind() {
    AnthActivity target = this.target;
    // Throws if bindings were already cleared, so a double unbind is caught rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view hierarchy.
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.txtIntro = null;
    target.txtName = null;
    target.imgCover = null;
    target.txtTitle = null;
    target.txtNameTitle = null;
    target.portraitView = null;
    target.txtPopular = null;
    target.actionButton = null;

    // Removing the listeners breaks the views' references to the activity.
    viewImgPortrait.setOnClickListener(null);
    viewImgPortrait = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
  }
}
