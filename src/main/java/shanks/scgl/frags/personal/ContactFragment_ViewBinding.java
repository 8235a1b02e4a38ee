/*
 * Binds ContactFragment's six view fields from the inflated root and routes taps on the search
 * text to onSearchClick; unbind clears the fields and the listener.
 */
package shanks.scgl.frags.personal;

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

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;
  private View viewTxtSearch;

  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;
    // Each id is required and must cast to its declared class, or binding throws.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    target.sideBarView = Utils.castView(Utils.findRequiredView(source, R.id.view_sideBar, "field 'sideBarView'"), R.id.view_sideBar, "field 'sideBarView'", AlphaSortView.class);
    target.txtIndicator = Utils.castView(Utils.findRequiredView(source, R.id.txt_indicator, "field 'txtIndicator'"), R.id.txt_indicator, "field 'txtIndicator'", TextView.class);
    target.editKeyWord = Utils.castView(Utils.findRequiredView(source, R.id.edit_key_word, "field 'editKeyWord'"), R.id.edit_key_word, "field 'editKeyWord'", EditText.class);
    View view;
    // txt_search has no field, only a click handler, so it is kept in viewTxtSearch only so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.txt_search, "method 'onSearchClick'");
    viewTxtSearch = view;
    view.setOnClickListener(new SearchClickListener(target));
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.sideBarView = null;
    target.txtIndicator = null;
    target.editKeyWord = null;

    // Clearing the listener drops its reference to the fragment.
    viewTxtSearch.setOnClickListener(null);
    viewTxtSearch = null;
  }
}
