/*
 * Binds the rules fragment's empty view and recycler to its fields, and clears them on unbind.
 * Each lookup throws if the layout lacks the id or the view has another type. Once unbound, the
 * binder refuses a second unbind.
 */
package shanks.scgl.frags.cloud;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class MyRulesFragment_ViewBinding implements Unbinder {
    private MyRulesFragment target;

    public MyRulesFragment_ViewBinding(MyRulesFragment fragment, View parentView) {

        this.target = fragment;
        fragment.emptyView = Utils.castView(Utils.findRequiredView(parentView, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
        fragment.recyclerView = Utils.castView(Utils.findRequiredView(parentView, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyRulesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
    }
}
