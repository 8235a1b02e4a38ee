/*
 * Connects an OpusViewHolder to its row layout. The constructor looks up each view by id, checks
 * that it has the field's type and assigns it to the holder. It also hooks the portrait up to a
 * debounced listener that calls onPortraitClick. unbind reverses all of this: it nulls every
 * field, removes the listener and then hands over to the parent binding. It may run only once per
 * instance.
 */
package shanks.scgl.frags.social;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.common.widget.SquareImageView;

public class OpusViewHolder_ViewBinding extends shanks.scgl.frags.social.BaseViewHolder_ViewBinding {
    /**
     * Holds the holder until unbind; null marks the bindings as cleared.
     */
    private OpusViewHolder target;
    /**
     * The portrait view is kept apart from the holder's field so unbind can still remove its
     * listener after that field is nulled.
     */
    private View viewImgPortrait;

    public OpusViewHolder_ViewBinding(final OpusViewHolder target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names both the field and the click method for that error.
        view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
        // castView fails if the found view is not a PortraitView.
        target.imgPortrait = Utils.castView(view, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
        viewImgPortrait = view;
        // The listener keeps a reference to the holder, so taps reach onPortraitClick with
        // debouncing applied.
        view.setOnClickListener(new PortraitClickListener(target));
        target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtContent = Utils.castView(Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
        target.txtView = Utils.castView(Utils.findRequiredView(source, R.id.txt_view, "field 'txtView'"), R.id.txt_view, "field 'txtView'", TextView.class);
        target.txtComment = Utils.castView(Utils.findRequiredView(source, R.id.txt_comment, "field 'txtComment'"), R.id.txt_comment, "field 'txtComment'", TextView.class);
        target.txtZan = Utils.castView(Utils.findRequiredView(source, R.id.txt_zan, "field 'txtZan'"), R.id.txt_zan, "field 'txtZan'", TextView.class);
        target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtAuthor = Utils.castView(Utils.findRequiredView(source, R.id.txt_author, "field 'txtAuthor'"), R.id.txt_author, "field 'txtAuthor'", TextView.class);
        target.txtRhymeBook = Utils.castView(Utils.findRequiredView(source, R.id.txt_rhyme_book, "field 'txtRhymeBook'"), R.id.txt_rhyme_book, "field 'txtRhymeBook'", TextView.class);
        target.layImgs = Utils.castView(Utils.findRequiredView(source, R.id.lay_imgs, "field 'layImgs'"), R.id.lay_imgs, "field 'layImgs'", LinearLayout.class);
        target.img1 = Utils.castView(Utils.findRequiredView(source, R.id.img_1, "field 'img1'"), R.id.img_1, "field 'img1'", SquareImageView.class);
        target.img2 = Utils.castView(Utils.findRequiredView(source, R.id.img_2, "field 'img2'"), R.id.img_2, "field 'img2'", SquareImageView.class);
        target.img3 = Utils.castView(Utils.findRequiredView(source, R.id.img_3, "field 'img3'"), R.id.img_3, "field 'img3'", SquareImageView.class);
    }

    @Override
    public void unbind() {
        OpusViewHolder target = this.target;
        // A second unbind on the same binding throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPortrait = null;
        target.txtName = null;
        target.txtTime = null;
        target.txtContent = null;
        target.txtView = null;
        target.txtComment = null;
        target.txtZan = null;
        target.txtTitle = null;
        target.txtAuthor = null;
        target.txtRhymeBook = null;
        target.layImgs = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;

        // Removing the listener drops the view's reference to the holder, so the holder is not
        // kept alive through it.
        viewImgPortrait.setOnClickListener(null);
        viewImgPortrait = null;

        // The parent unbinds last, after this class's own fields are cleared.
        super.unbind();
    }
}
