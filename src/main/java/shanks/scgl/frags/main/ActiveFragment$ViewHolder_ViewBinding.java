/*
 * Fills the five view fields of an ActiveFragment.ViewHolder from one session row's view tree.
 * Each lookup goes through findRequiredView, which throws an exception naming the field when the
 * id is absent, and castView, which throws when the view is not of the expected class.
 */
package shanks.scgl.frags.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class ActiveFragment$ViewHolder_ViewBinding implements Unbinder {
    public ActiveFragment$ViewHolder_ViewBinding(ActiveFragment.ViewHolder target, View source) {
        target.portraitView = Utils.castView(Utils.findRequiredView(source, R.id.img_portrait, "field 'portraitView'"), R.id.img_portrait, "field 'portraitView'", PortraitView.class);
        target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtContent = Utils.castView(Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
        target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
        target.imgUnReadHint = Utils.castView(Utils.findRequiredView(source, R.id.img_new_msg_hint, "field 'imgUnReadHint'"), R.id.img_new_msg_hint, "field 'imgUnReadHint'", ImageView.class);
    }

    /**
     * Nothing is released here, so the holder keeps its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
