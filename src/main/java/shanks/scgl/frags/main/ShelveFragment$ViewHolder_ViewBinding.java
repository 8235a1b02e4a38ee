/*
 * Fills a ShelveFragment.ViewHolder's cover image and name text fields from a folder cell's view,
 * looking each up by id. A missing id, or a view of the wrong class, throws at binding time,
 * before bind can use the fields.
 */
package shanks.scgl.frags.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class ShelveFragment$ViewHolder_ViewBinding implements Unbinder
{
  public ShelveFragment$ViewHolder_ViewBinding(shanks.scgl.frags.main.ShelveFragment.ViewHolder target, View source)
  {
    target.imgCover = Utils.castView(Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover'"), R.id.img_cover, "field 'imgCover'", CircleImageView.class);
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind()
  {
  }
}
