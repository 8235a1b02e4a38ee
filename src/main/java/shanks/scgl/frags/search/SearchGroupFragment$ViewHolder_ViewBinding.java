/*
 * Binds a search-result cell's portrait, name and join button to its view holder and routes join
 * taps through a JoinClickListener. unbind clears the fields and detaches that listener, and may
 * run only once.
 */
package shanks.scgl.frags.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class SearchGroupFragment$ViewHolder_ViewBinding implements Unbinder {
  private SearchGroupFragment.ViewHolder target;
  /**
   * Kept so unbind can remove the click listener even after target.imgFollow has been nulled.
   */
  private View viewImgJoin;

  public SearchGroupFragment$ViewHolder_ViewBinding(SearchGroupFragment.ViewHolder target, View source) {
    this.target = target;
    target.portraitView = Utils.castView(Utils.findRequiredView(source, R.id.img_portrait, "field 'portraitView'"), R.id.img_portrait, "field 'portraitView'", PortraitView.class);
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    // One lookup serves both the imgFollow field and the click handler, so the listener is set on
    // the same view that is cast and stored.
    View view = Utils.findRequiredView(source, R.id.img_join, "field 'imgFollow' and method 'onJoinClick'");
    target.imgFollow = Utils.castView(view, R.id.img_join, "field 'imgFollow'", ImageView.class);
    viewImgJoin = view;
    view.setOnClickListener( new JoinClickListener(target));
  }

  @Override
  public void unbind() {
    SearchGroupFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitView = null;
    target.txtName = null;
    target.imgFollow = null;

    // Removing the listener drops its reference to the holder, so a view that stays around no
    // longer calls back into it.
    viewImgJoin.setOnClickListener(null);
    viewImgJoin = null;
  }
}
