/*
 * Finds the activity's view_recycler and stores it in BookActivity.recyclerView; the lookup fails
 * with an exception naming the field when the view is missing or is not a RecyclerView.
 */
package shanks.scgl.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class BookActivity_ViewBinding implements Unbinder {

    public BookActivity_ViewBinding(BookActivity target, View source) {
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"),
                R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
