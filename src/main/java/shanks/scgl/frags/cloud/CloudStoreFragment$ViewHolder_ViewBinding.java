/*
 * Wires the four views of one cloud poem row into the holder's fields, and detaches them again.
 * The constructor looks up each id under the row's root view and casts it to the field's type.
 * findRequiredView throws if the id is absent, so a row layout missing any of these views fails as
 * soon as the holder is bound.
 */
package shanks.scgl.frags.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;

public class CloudStoreFragment$ViewHolder_ViewBinding implements Unbinder {
    private CloudStoreFragment.ViewHolder target;

    public CloudStoreFragment$ViewHolder_ViewBinding(CloudStoreFragment.ViewHolder holder, View parentView) {

        this.target = holder;
        holder.txtTitle = Utils.castView(Utils.findRequiredView(parentView, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
        holder.txtContent = Utils.castView(Utils.findRequiredView(parentView, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
        holder.txtCreateDate = Utils.castView(Utils.findRequiredView(parentView, R.id.txt_create_date, "field 'txtCreateDate'"), R.id.txt_create_date, "field 'txtCreateDate'", TextView.class);
        holder.imgAction = Utils.castView(Utils.findRequiredView(parentView, R.id.img_action, "field 'imgAction'"), R.id.img_action, "field 'imgAction'", ImageView.class);
    }

    @Override
    public void unbind() {
        CloudStoreFragment.ViewHolder target = this.target;
        // unbind may run only once: the first call clears target, and a later call finds it null
        // and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtContent = null;
        target.txtCreateDate = null;
        target.imgAction = null;
    }
}
