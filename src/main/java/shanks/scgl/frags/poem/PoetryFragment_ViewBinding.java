/*
 * Binds PoetryFragment's views from an inflated root. The constructor looks up each required view
 * by id, casts it into the matching fragment field and wires the search view's click to
 * onSearchClick. unbind reverses this exactly once: it nulls the fragment's view fields and
 * detaches the listener, so the fragment no longer reaches views of a discarded layout.
 */
package shanks.scgl.frags.poem;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.sort.AlphaSortView;
import shanks.scgl.common.widget.sort.DateSortView;

public class PoetryFragment_ViewBinding implements Unbinder {
  private PoetryFragment target;
  private View viewTxtSearch;

  /**
   * Each lookup fails fast with an exception naming the quoted field or method if the id is
   * missing from source or the view has another type, so a layout change surfaces here rather than
   * later as a null.
   */
  public PoetryFragment_ViewBinding(PoetryFragment target, View source) {
    this.target = target;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    target.alphaSortView = Utils.castView(Utils.findRequiredView(source, R.id.view_alpha_sort, "field 'alphaSortView'"), R.id.view_alpha_sort, "field 'alphaSortView'", AlphaSortView.class);
    target.dateSortView = Utils.castView(Utils.findRequiredView(source, R.id.view_date_sort, "field 'dateSortView'"), R.id.view_date_sort, "field 'dateSortView'", DateSortView.class);
    target.txtIndicator = Utils.castView(Utils.findRequiredView(source, R.id.txt_indicator, "field 'txtIndicator'"), R.id.txt_indicator, "field 'txtIndicator'", TextView.class);
    target.editKeyWord = Utils.castView(Utils.findRequiredView(source, R.id.edit_key_word, "field 'editKeyWord'"), R.id.edit_key_word, "field 'editKeyWord'", EditText.class);
    // The search view is kept in a field only so unbind can remove its listener.
    viewTxtSearch = Utils.findRequiredView(source, R.id.txt_search, "method 'onSearchClick'");
    viewTxtSearch.setOnClickListener(new PoetryFragment_ViewBinding$SearchClickListener(target));
  }

  @Override
  public void unbind() {
    PoetryFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.alphaSortView = null;
    target.dateSortView = null;
    target.txtIndicator = null;
    target.editKeyWord = null;

    viewTxtSearch.setOnClickListener(null);
    viewTxtSearch = null;
  }
}
