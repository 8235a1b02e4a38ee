/*
 * Finds the name text, intro text and cover image inside one anthology cell and assigns them to an
 * AnthViewHolder; any missing id or wrong view type throws an exception naming the field.
 */
package shanks.scgl.frags.master;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class AnthViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * Runs in the constructor, so the cell view passed as source must contain all three ids.
   */
  public AnthViewHolder_ViewBinding(AnthViewHolder target,View source) {
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtIntro = Utils.castView(Utils.findRequiredView(source, R.id.txt_intro, "field 'txtIntro'"), R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.imgCover = Utils.castView(Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover'"), R.id.img_cover, "field 'imgCover'", ImageView.class);
  }
}
