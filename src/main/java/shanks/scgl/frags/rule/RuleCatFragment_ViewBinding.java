/*
 * Binds the five view fields and four click handlers of RuleCatFragment to views under the given
 * root. Each id is looked up as a required view, and each view kept as a field is cast to its
 * declared type. btn_ok is both a field and a click target, while the creation, edit and delete
 * views only get debounced listeners. unbind clears the fields once and throws if called again.
 */
package shanks.scgl.frags.rule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class RuleCatFragment_ViewBinding implements Unbinder {
  private RuleCatFragment target;

  public RuleCatFragment_ViewBinding(RuleCatFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.layOperations = Utils.castView(Utils.findRequiredView(source, R.id.lay_operations, "field 'layOperations'"), R.id.lay_operations, "field 'layOperations'", LinearLayout.class);
    View view;
    // view is reused: first for btn_ok, whose lookup message names both the field and the method,
    // then for each click-only view.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onOkClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view.setOnClickListener(new OkClickBinding(target));
    view = Utils.findRequiredView(source, R.id.txt_creation, "method 'onCreationClicked'");
    view.setOnClickListener(new CreationClickBinding(target));
    view = Utils.findRequiredView(source, R.id.txt_edit, "method 'onEditClicked'");
    view.setOnClickListener(new EditClickBinding(target));
    view = Utils.findRequiredView(source, R.id.txt_delete, "method 'onDeleteClicked'");
    view.setOnClickListener(new DeleteClickBinding(target));
  }

  @Override
  public void unbind() {
    RuleCatFragment target = this.target;
    // A repeated unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.layOperations = null;
    target.btnOk = null;
  }
}
