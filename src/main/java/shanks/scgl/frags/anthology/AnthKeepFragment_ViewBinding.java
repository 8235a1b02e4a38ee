/*
 * Looks up the empty view and the list by id and assigns them to AnthKeepFragment's fields; unbind
 * sets both back to null. No click listeners are attached here, so only the fields are cleared.
 */
package shanks.scgl.frags.anthology;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class AnthKeepFragment_ViewBinding implements Unbinder {
    private AnthKeepFragment target;

    public AnthKeepFragment_ViewBinding(AnthKeepFragment target, View source) {
        this.target = target;
        target.emptyView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"),
                R.id.view_empty, "field 'emptyView'", EmptyView.class);
        target.recyclerView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"),
                R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnthKeepFragment target = this.target;
        // A second unbind throws because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
    }
}
