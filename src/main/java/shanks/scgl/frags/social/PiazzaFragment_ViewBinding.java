/*
 * Binds the fragment's empty view and recycler view by id; each lookup fails if the view is
 * missing or of the wrong type. unbind nulls both fields and throws if called a second time.
 */
package shanks.scgl.frags.social;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class PiazzaFragment_ViewBinding implements Unbinder {
    private PiazzaFragment target;

    public PiazzaFragment_ViewBinding(PiazzaFragment target, View source) {
        this.target = target;

        target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PiazzaFragment target = this.target;
        // A second unbind is treated as an error rather than ignored.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
    }
}
