/*
 * Binds the essay header views to the fragment once the parent class binding has bound the shared
 * weibo views. The text, time and image-row views are found by id and cast. Each of the four image
 * views also gets a debounced click listener that calls the matching onImgNClick handler on the
 * fragment.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.SquareImageView;

public class EssayFragment_ViewBinding extends WeiboFragment_ViewBinding {
  public EssayFragment_ViewBinding(EssayFragment target, View source) {
    // The parent binding runs first, so the fields EssayFragment inherits are bound before the
    // essay-specific ones.
    super(target, source);

    target.txtContent = Utils.castView(Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);

    target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);

    target.layImgs = Utils.castView(Utils.findRequiredView(source, R.id.lay_imgs, "field 'layImgs'"), R.id.lay_imgs, "field 'layImgs'", LinearLayout.class);

    View view;
    // One local view is reused for each image so it can be both assigned to the field and given
    // its listener.
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onImg1Click'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", SquareImageView.class);
    view.setOnClickListener(new Img1ClickListener(target));

    view = Utils.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onImg2Click'");
    target.img2 = Utils.castView(view, R.id.img_2, "field 'img2'", SquareImageView.class);
    view.setOnClickListener(new Img2ClickListener(target));

    view = Utils.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onImg3Click'");
    target.img3 = Utils.castView(view, R.id.img_3, "field 'img3'", SquareImageView.class);
    view.setOnClickListener(new Img3ClickListener(target));

    view = Utils.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onImg4Click'");
    target.img4 = Utils.castView(view, R.id.img_4, "field 'img4'", SquareImageView.class);
    view.setOnClickListener(new Img4ClickListener(target));
  }
}
