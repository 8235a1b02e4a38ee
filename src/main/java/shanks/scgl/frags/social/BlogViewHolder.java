/*
 * Fills a list row for a blog-type Weibo with the owner's portrait and name, the post time, the
 * view and comment counts, a combined favor count, the title and a short abstract drawn from the
 * rich content. A deleted item collapses the row to zero size instead of removing it, and a later
 * bind of a live item restores the row. Tapping the portrait opens the owner's personal page for
 * the item held by the base holder.
 */
package shanks.scgl.frags.social;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

import shanks.scgl.R;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.factory.model.api.weibo.BlogContent;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;

import shanks.scgl.utils.DateTimeUtil;

public class BlogViewHolder extends BaseViewHolder {

    public final Context context;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_portrait)
    PortraitView imgPortrait;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_zan)
    TextView txtZan;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_view)
    TextView txtView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_abstract)
    TextView txtAbstract;

    public BlogViewHolder(Context context, View itemView, MoveListener moveListener) {
        super(itemView, moveListener);
        this.context = context;
    }

    @Override
    public void bind(Weibo weibo) {
        // Both branches set visibility because a recycled row keeps whatever the previous bind
        // left.
        if (moveListener == null) layMove.setVisibility(View.GONE);
        else layMove.setVisibility(View.VISIBLE);

        if (weibo.isDelete()) setItemVisible(false);
        else {
            // A recycled row may still be collapsed from a deleted item, so it is expanded before
            // it is filled.
            if (itemView.getVisibility() == View.GONE) setItemVisible(true);
            User owner = weibo.getOwner();
            owner.load();
            imgPortrait.loadAuthor(Glide.with(context), owner);
            txtName.setText(owner.getName3());

            txtTime.setText(DateTimeUtil.getTime(context, weibo.getCreateAt()));
            txtView.setText(context.getString(R.string.label_view_format, weibo.getView()));
            txtComment.setText(context.getString(R.string.label_comment_format, weibo.getComment()));
            // The favor figure sums likes, keeps and shares, so values of 3, 1 and 2 show as 6.
            txtZan.setText(context.getString(R.string.label_favor_format, weibo.getZan() + weibo.getKeep() + weibo.getShare()));

            BlogContent blogContent = weibo.getBlogContent();
            // With no blog content, the title and abstract are cleared.
            if (blogContent == null) {
                txtTitle.setText("");
                txtAbstract.setText("");
                return;
            }
            txtTitle.setText(blogContent.getTitle().trim());
            List<RichItem> items = blogContent.getItems();
            StringBuilder builder = new StringBuilder();
            // The abstract is the trimmed text of the first item that has text and no image path,
            // and image or empty items are skipped. For items [image, "", "  Hello "] it shows
            // "Hello", and if no item qualifies it is empty.
            for (RichItem item : items) {
                if (!TextUtils.isEmpty(item.getImagePath()) || TextUtils.isEmpty(item.getContent()))
                    continue;
                builder.append(item.getContent().trim());
                break;
            }
            txtAbstract.setText(builder.toString());
        }
    }

    @OnClick(R.id.img_portrait)
    public void onPortraitClick() {
        PersonalActivity.start(context, data.getOwner().getId());
    }

    /**
     * Setting both visibility and size makes a hidden row take no space: GONE with zero width and
     * height. The params must be RecyclerView.LayoutParams for the cast, and setLayoutParams is
     * called again so the new size is applied.
     */
    public void setItemVisible(boolean isVisible) {
        View itemView = this.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width =0;
        }
        itemView.setLayoutParams(layoutParams);
    }
}
