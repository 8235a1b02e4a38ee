/*
 * Binds the fragment's empty view, recycler and VIP hint text to its fields, and routes clicks on
 * the hint to onHintClick through a HintClickListener. The hint view is also kept in its own field
 * so that unbind can remove the click listener after clearing the fragment's fields. A missing id
 * or a wrong view type makes the constructor throw.
 */
package shanks.scgl.frags.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class CloudStoreFragment_ViewBinding implements Unbinder {
    private CloudStoreFragment target;
    private View viewTxtVipHint;

    public CloudStoreFragment_ViewBinding(CloudStoreFragment fragment, View parentView) {

        this.target = fragment;
        fragment.emptyView = Utils.castView(Utils.findRequiredView(parentView, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
        fragment.recyclerView = Utils.castView(Utils.findRequiredView(parentView, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);

        View txtVipHint = Utils.findRequiredView(parentView, R.id.txt_vip_hint, "field 'txtVipHint' and method 'onHintClick'");
        fragment.txtVipHint = Utils.castView(txtVipHint, R.id.txt_vip_hint, "field 'txtVipHint'", TextView.class);
        viewTxtVipHint = txtVipHint;
        txtVipHint.setOnClickListener(new HintClickListener(fragment));
    }

    @Override
    public void unbind() {
        CloudStoreFragment target = this.target;
        // A second unbind throws because target is already null, so the listener is cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
        target.txtVipHint = null;

        viewTxtVipHint.setOnClickListener(null);
        viewTxtVipHint = null;
    }
}
