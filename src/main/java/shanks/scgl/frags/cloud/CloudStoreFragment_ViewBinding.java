package shanks.scgl.frags.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class CloudStoreFragment_ViewBinding implements Unbinder {
    public CloudStoreFragment_ViewBinding(CloudStoreFragment fragment, View parentView) {

        fragment.emptyView = Utils.castView(Utils.findRequiredView(parentView, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
        fragment.recyclerView = Utils.castView(Utils.findRequiredView(parentView, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);

        // The hint view is looked up once and used both for the field and for the click handler,
        // so its label names both.
        View txtVipHint = Utils.findRequiredView(parentView, R.id.txt_vip_hint, "field 'txtVipHint' and method 'onHintClick'");
        fragment.txtVipHint = Utils.castView(txtVipHint, R.id.txt_vip_hint, "field 'txtVipHint'", TextView.class);
        // Clicks reach onHintClick through HintClickListener.
        txtVipHint.setOnClickListener(new HintClickListener(fragment));
    }
}
