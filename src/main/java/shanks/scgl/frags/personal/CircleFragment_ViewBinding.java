/*
 * Binds CircleFragment's eight view fields from the inflated root and routes banner and portrait
 * clicks to the fragment; unbind reverses all of it.
 */
package shanks.scgl.frags.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;
  private View viewImgBanner;
  private View viewImgPortrait;

  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;
    // Each findRequiredView throws if its id is missing, and castView throws if the view is not of
    // the expected class, so the layout must provide all eight ids with matching types.
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.lay_appBar, "field 'appBarLayout'"), R.id.lay_appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.castView(Utils.findRequiredView(source, R.id.lay_collapsingToolbar, "field 'collapsingToolbarLayout'"), R.id.lay_collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The banner view is both a field and a click source, so it is looked up once and kept in
    // viewImgBanner for unbind.
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onBannerClick'");
    target.imgBanner = Utils.castView(view, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    viewImgBanner = view;
    // Banner clicks reach onBannerClick through BannerClickListener; below, portrait clicks reach
    // onPortraitClick through PortraitClickListener.
    view.setOnClickListener(new BannerClickListener(target));
    view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
    target.imgPortrait = Utils.castView(view, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    viewImgPortrait = view;
    view.setOnClickListener(new PortraitClickListener(target));
    target.txtUserName = Utils.castView(Utils.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'"), R.id.txt_user_name, "field 'txtUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied into a local first because the field is nulled here; a second unbind throws
    // just above.
    this.target = null;

    target.emptyView = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.imgBanner = null;
    target.imgPortrait = null;
    target.txtUserName = null;

    // Removing the two listeners drops the references they hold to the fragment.
    viewImgBanner.setOnClickListener(null);
    viewImgBanner = null;
    viewImgPortrait.setOnClickListener(null);
    viewImgPortrait = null;
  }
}
