/*
 * Binds one contact row's portrait, name, description and indexer views into a
 * ContactFragment.ContactViewHolder and sends portrait taps to the holder's onPortraitClick;
 * unbind clears the fields and removes the listener again.
 */
package shanks.scgl.frags.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class ContactFragment$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactFragment.ContactViewHolder target;
  private View viewImgPortrait;

  public ContactFragment$ContactViewHolder_ViewBinding(ContactFragment.ContactViewHolder target, View source) {
    this.target = target;
    View view;
    // All four ids are required; a missing one, or a view of the wrong class, throws while the row
    // is being bound.
    view = Utils.findRequiredView(source, R.id.img_portrait, "field 'portraitView' and method 'onPortraitClick'");
    target.portraitView = Utils.castView(view, R.id.img_portrait, "field 'portraitView'", PortraitView.class);
    viewImgPortrait = view;
    // The portrait view is kept in viewImgPortrait so that unbind can remove this listener.
    view.setOnClickListener(new ContactPortraitClickListener(target));
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDesc = Utils.castView(Utils.findRequiredView(source, R.id.txt_desc, "field 'txtDesc'"), R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtIndexer = Utils.castView(Utils.findRequiredView(source, R.id.txt_indexer, "field 'txtIndexer'"), R.id.txt_indexer, "field 'txtIndexer'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactFragment.ContactViewHolder target = this.target;
    // Unbinding twice throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitView = null;
    target.txtName = null;
    target.txtDesc = null;
    target.txtIndexer = null;

    viewImgPortrait.setOnClickListener(null);
    viewImgPortrait = null;
  }
}
