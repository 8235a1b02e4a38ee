package shanks.scgl.frags.anthology;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

/**
 * Binds view_empty and view_recycler from lay_recycler into the fragment; no click listeners.
 */
public class AnthKeepFragment_ViewBinding implements Unbinder {
    public AnthKeepFragment_ViewBinding(AnthKeepFragment target, View source) {
        target.emptyView = k1.c_2.a(k1.c_2.b(source, R.id.view_empty, "field 'emptyView'"),
                R.id.view_empty, "field 'emptyView'", EmptyView.class);
        target.recyclerView = k1.c_2.a(k1.c_2.b(source, R.id.view_recycler, "field 'recyclerView'"),
                R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    }
}
