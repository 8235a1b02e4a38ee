package shanks.scgl.frags.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

/**
 * Assigns bookFragment.recyclerView from view_recycler, so that field must not be private.
 */
public class BookFragment_ViewBinding implements Unbinder {
    public BookFragment_ViewBinding(BookFragment bookFragment, View view) {
        bookFragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    }
}
