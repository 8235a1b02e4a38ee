package shanks.scgl.frags.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import h1.c_2;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

/**
 * Fills the four GroupFragment.ViewHolder fields from views under source, keyed by img_portrait,
 * txt_name, txt_desc and txt_member.
 */
public class GroupFragment$ViewHolder_ViewBinding implements Unbinder {
  public GroupFragment$ViewHolder_ViewBinding(GroupFragment.ViewHolder target, View source) {
    target.portraitView = c_2.a(c_2.b(source, R.id.img_portrait, "field 'portraitView'"), R.id.img_portrait, "field 'portraitView'", PortraitView.class);
    target.txtName = c_2.a(c_2.b(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDesc = c_2.a(c_2.b(source, R.id.txt_desc, "field 'txtDesc'"), R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtMember = c_2.a(c_2.b(source, R.id.txt_member, "field 'txtMember'"), R.id.txt_member, "field 'txtMember'", TextView.class);
  }
}
