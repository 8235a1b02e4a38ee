/*
 * Binds the opus header's title, author, content and image-row views on top of the base weibo
 * bindings. It also wires each of the four image views to its own debounced click handler on the
 * fragment.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.SquareImageView;

public class OpusFragment_ViewBinding extends WeiboFragment_ViewBinding {
  public OpusFragment_ViewBinding(OpusFragment target, View source) {
    // The base bindings run first, so the toolbar, pager, comment box and panel fields are set
    // before the header views below.
    super(target, source);

    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAuthor = Utils.castView(Utils.findRequiredView(source, R.id.txt_author, "field 'txtAuthor'"), R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txtContent = Utils.castView(Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
    target.layImgs = Utils.castView(Utils.findRequiredView(source, R.id.lay_imgs, "field 'layImgs'"), R.id.lay_imgs, "field 'layImgs'", LinearLayout.class);
    // One lookup per image serves both the field cast and the listener, so each listener sits on
    // the exact view stored in its field; a missing id makes findRequiredView throw.
    View view;
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onImg1Click'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", SquareImageView.class);
    // Each image has its own listener class, so img_1 through img_4 reach onImg1Click through
    // onImg4Click respectively.
    view.setOnClickListener(new OpusImg1ClickListener(target));
    view = Utils.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onImg2Click'");
    target.img2 = Utils.castView(view, R.id.img_2, "field 'img2'", SquareImageView.class);
    view.setOnClickListener(new OpusImg2ClickListener(target));
    view = Utils.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onImg3Click'");
    target.img3 = Utils.castView(view, R.id.img_3, "field 'img3'", SquareImageView.class);
    view.setOnClickListener(new OpusImg3ClickListener(target));
    view = Utils.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onImg4Click'");
    target.img4 = Utils.castView(view, R.id.img_4, "field 'img4'", SquareImageView.class);
    view.setOnClickListener(new OpusImg4ClickListener(target));
  }
}
