/*
 * Binds BookFragment's RecyclerView from the inflated view when constructed and clears it on
 * unbind. findRequiredView makes a layout without view_recycler fail as soon as binding runs.
 */
package shanks.scgl.frags.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class BookFragment_ViewBinding implements Unbinder {
    private BookFragment target;

    public BookFragment_ViewBinding(BookFragment bookFragment, View view) {
        this.target = bookFragment;
        bookFragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookFragment target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
