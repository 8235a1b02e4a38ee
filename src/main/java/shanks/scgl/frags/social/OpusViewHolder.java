/*
 * Renders one opus post into a list row. bind first collapses the row when the post is deleted and
 * stops there. Otherwise it fills in the owner's portrait and name, a relative time, and the view,
 * comment and favor counts, then the optional title, author, rhyme book and up to three
 * thumbnails. A tap on the portrait opens the owner's personal page through onPortraitClick.
 * setItemVisible shrinks the row to zero size or restores its size, so a hidden row takes no space
 * in the RecyclerView.
 */
package shanks.scgl.frags.social;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

import shanks.scgl.R;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.common.widget.SquareImageView;
import shanks.scgl.factory.model.api.weibo.OpusContent;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.utils.DateTimeUtil;

public class OpusViewHolder extends BaseViewHolder {

    @BindView(R.id.img_portrait)
    PortraitView imgPortrait;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.txt_content)
    TextView txtContent;

    @BindView(R.id.txt_view)
    TextView txtView;

    @BindView(R.id.txt_comment)
    TextView txtComment;

    @BindView(R.id.txt_zan)
    TextView txtZan;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_author)
    TextView txtAuthor;

    @BindView(R.id.txt_rhyme_book)
    TextView txtRhymeBook;

    @BindView(R.id.lay_imgs)
    LinearLayout layImgs;

    @BindView(R.id.img_1)
    SquareImageView img1;

    @BindView(R.id.img_2)
    SquareImageView img2;

    @BindView(R.id.img_3)
    SquareImageView img3;

    /**
     * Used for Glide requests, string formatting and starting the personal page.
     */
    public final Context context;

    public OpusViewHolder(Context context, View itemView, MoveListener moveListener) {
        super(itemView, moveListener);

        this.context = context;
    }

    @Override
    public final void bind(Weibo dataObject) {
        Weibo data = (Weibo) dataObject;
        // The move handle shows only when a move listener was supplied. This runs before the
        // deleted check, so every bound row gets it set.
        layMove.setVisibility(moveListener == null ? View.GONE : View.VISIBLE);

        Context context = this.context;
        // Holders are recycled, so a row collapsed for a deleted post may later be bound to a live
        // one. The visibility check below undoes that collapse.
        if (data.isDelete()) {
            setItemVisible(false);
            return;
        }
        // Sizes are restored only when the row is collapsed, so a normal bind does not reset its
        // layout params each time.
        if (itemView.getVisibility() == View.GONE) {
            setItemVisible(true);
        }

        User user = data.getOwner();
        // load is called on the owner before its name and portrait are read.
        user.load();

        imgPortrait.loadAuthor(Glide.with(context), user);
        txtName.setText(user.getName3());
        txtTime.setText(DateTimeUtil.getTime(context, data.getCreateAt()));
        txtView.setText(context.getString(R.string.label_view_format, data.getView()));
        txtComment.setText(context.getString(R.string.label_comment_format, data.getComment()));
        // The favor count adds zan, keep and share; for example 3, 2 and 1 show as 6.
        txtZan.setText(context.getString(R.string.label_favor_format,
                data.getZan() + data.getKeep() + data.getShare()));

        OpusContent content = data.getOpusContent();
        // With no opus content, the owner and counts above stay set and the body views are
        // cleared.
        if (content == null) {
            txtContent.setText(null);
            txtTitle.setVisibility(View.GONE);
            txtAuthor.setVisibility(View.GONE);
            txtRhymeBook.setText(null);
            layImgs.setVisibility(View.GONE);
            return;
        }
        txtContent.setText(content.getContent());
        // TextUtils.isEmpty treats null and "" alike. VISIBLE is set again because a recycled
        // holder may still have this view GONE from an earlier post.
        if (TextUtils.isEmpty(content.getTitle())) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(content.getTitle());
        }
        if (TextUtils.isEmpty(content.getAuthor())) {
            txtAuthor.setVisibility(View.GONE);
        } else {
            txtAuthor.setVisibility(View.VISIBLE);
            txtAuthor.setText(content.getAuthor());
        }
        // The rhyme book text is always set, even to null, so a previous post's value does not
        // linger.
        txtRhymeBook.setText(content.getRhymeBook());
        List<String> images = content.getImages();
        // A null or empty list hides the whole strip and ends binding. The three image views keep
        // their old content, but it sits hidden inside the gone layout.
        if (images == null || images.size() == 0) {
            layImgs.setVisibility(View.GONE);
            return;
        }
        layImgs.setVisibility(View.VISIBLE);

        // The first slot is always filled once the list has at least one image.
        img1.loadBanner(Glide.with(context), images.get(0), 1);

        // Unused slots are INVISIBLE rather than GONE, so they keep their place in the
        // LinearLayout. With two images, img3 is invisible but still takes up its square, and the
        // first two keep their width.
        if (images.size() > 1) {
            img2.setVisibility(View.VISIBLE);
            img2.loadBanner(Glide.with(context), images.get(1), 1);
        } else {
            img2.setVisibility(View.INVISIBLE);
        }

        if (images.size() > 2) {
            img3.setVisibility(View.VISIBLE);
            img3.loadBanner(Glide.with(context), images.get(2), 1);
        } else {
            img3.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.img_portrait)
    public void onPortraitClick() {
        // Opens the personal page keyed by the id of the bound post's owner.
        User myself = data.getOwner();
        String id = myself.getId();
        PersonalActivity.start(context, id);
    }

    public final void setItemVisible(boolean visible) {
        View view = itemView;
        // The cast assumes the item view sits in a RecyclerView. Hiding sets GONE plus a 0x0 size
        // so no gap is left. Showing restores WRAP_CONTENT height and MATCH_PARENT width.
        // setLayoutParams at the end applies either change and requests a new layout.
        ViewGroup.MarginLayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (visible) {
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            p.height = 0;
            p.width = 0;
        }
        view.setLayoutParams(p);
    }
}
