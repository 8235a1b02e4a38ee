package shanks.scgl.frags.weibo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import k1.c_2;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

/**
 * Fills a favor cell's fields and wires the portrait click. The fields are assigned directly, so
 * they must stay non-private.
 */
public class FavorFragment$ViewHolder_ViewBinding implements Unbinder {
  public FavorFragment$ViewHolder_ViewBinding(FavorFragment.ViewHolder target, View source) {
        target.layContainer = c_2.a(c_2.b(source, R.id.lay_container, "field 'layContainer'"), R.id.lay_container, "field 'layContainer'", FrameLayout.class);
        // One lookup serves both the imgPortrait field and its click listener.
        View view = c_2.b(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
        target.imgPortrait = c_2.a(view, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
        view.setOnClickListener(new FavorFragment$ViewHolder_ViewBinding$PortraitClickListener(target));
        target.txtName = c_2.a(c_2.b(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtTime = c_2.a(c_2.b(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtType = c_2.a(c_2.b(source, R.id.txt_type, "field 'txtType'"), R.id.txt_type, "field 'txtType'", TextView.class);
        target.imgType = c_2.a(c_2.b(source, R.id.img_type, "field 'imgType'"), R.id.img_type, "field 'imgType'", ImageView.class);
    }
}
