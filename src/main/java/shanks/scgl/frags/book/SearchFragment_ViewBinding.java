/*
 * Looks up the search key label and the word grid by id and assigns them to the fragment.
 * Construction throws if either view is missing or has the wrong type, which onViewCreated and
 * loadWords rely on when they use these fields.
 */
package shanks.scgl.frags.book;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    target.txtSearchKey = Utils.castView(Utils.findRequiredView(source, R.id.txt_search_key, "field 'txtSearchKey'"), R.id.txt_search_key, "field 'txtSearchKey'", TextView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * unbind clears neither field.
   */
  @Override
  public void unbind() {
  }
}
