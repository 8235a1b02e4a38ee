/*
 * Looks up the grid cell's item label by id and assigns it to the holder. Construction throws if
 * the view is missing or is not a TextView.
 */
package shanks.scgl.frags.book;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class BookFragment$ViewHolder_ViewBinding implements Unbinder {
  public BookFragment$ViewHolder_ViewBinding(BookFragment.ViewHolder target, View source) {
    target.txtItemName = Utils.castView(Utils.findRequiredView(source, R.id.txt_item_name, "field 'txtItemName'"), R.id.txt_item_name, "field 'txtItemName'", TextView.class);
  }

  /**
   * unbind leaves the label field set.
   */
  @Override
  public void unbind() {
  }
}
