/*
 * Looks up the word cell's label by id and assigns it to the holder. A missing or mistyped view
 * makes construction throw.
 */
package shanks.scgl.frags.book;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class SearchFragment$ViewHolder_ViewBinding implements Unbinder {
  public SearchFragment$ViewHolder_ViewBinding(SearchFragment.ViewHolder target, View source) {
    target.txtWord = Utils.castView(Utils.findRequiredView(source, R.id.txt_word, "field 'txtWord'"), R.id.txt_word, "field 'txtWord'", TextView.class);
  }

  /**
   * unbind leaves the label field set.
   */
  @Override
  public void unbind() {
  }
}
