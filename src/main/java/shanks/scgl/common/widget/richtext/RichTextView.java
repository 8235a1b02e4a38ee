/*
 * Shows RichItem rows read-only, picking the same four layouts as the editor from the image path
 * and the quote and list bits. TextHolder applies the same font-bit, color-ordinal and
 * size-ordinal mapping as the editor, but to a TextView. ImageHolder shows a caption only when one
 * exists, loads the image and reports taps through OnImageClickListener. ImageLoadListener sets
 * each image's height from its aspect ratio once it loads.
 */
package shanks.scgl.common.widget.richtext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.common.widget.recycler.RecyclerAdapter.AdapterViewHolder;
import shanks.scgl.R;

public class RichTextView extends RecyclerView {

    public final ItemAdapter adapter = new ItemAdapter();
    /**
     * May be null, in which case image taps do nothing.
     */
    public OnImageClickListener listener;

    public RichTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    /**
     * Hands the whole list to the adapter's replace.
     */
    public void setData(List<RichItem> data) {
        adapter.replace(data);
    }

    public void setUp(@Nullable OnImageClickListener listener) {
        this.listener = listener;
    }

    public final class ItemAdapter extends RecyclerAdapter<RichItem> {

        @Override
        public AdapterViewHolder<RichItem> createViewHolder(View view, int viewType) {
            // Only the image layout gets ImageHolder; quote, list and normal rows share TextHolder
            // and differ only in layout.
            if (R.layout.cell_rich_text_image == viewType) {
                return new ImageHolder(view);
            } else {
                return new TextHolder(view);
            }
        }

        @Override
        public int getItemViewType(RichItem data) {
            int layoutId;
            if (!TextUtils.isEmpty(data.getImagePath())) {
                layoutId = R.layout.cell_rich_text_image;
            } else if ((data.font & 8) > 0) {
                layoutId = R.layout.cell_rich_text_quote;
            } else if ((data.font & 16) > 0) {
                layoutId = R.layout.cell_rich_text_list;
            } else {
                layoutId = R.layout.cell_rich_text_normal;
            }
            return layoutId;
        }
    }

    public final class TextHolder extends AdapterViewHolder<RichItem> {

        public final TextView contentText;

        public TextHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.txt_content);
        }

        @Override
        public void bind(RichItem item) {
            String content = item.getContent();
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            // Font bits: 4 underline, 2 italic, 1 bold. The Typeface values add, so font 3 renders
            // as BOLD_ITALIC.
            contentText.getPaint().setUnderlineText((this.data.font & 4) > 0);
            int textTypeface = ((this.data.font & 2) > 0 ? Typeface.ITALIC : Typeface.NORMAL) + ((this.data.font & 1) > 0 ? Typeface.BOLD : Typeface.NORMAL);
            contentText.setTypeface(Typeface.DEFAULT, textTypeface);
            int textColor = R.color.textPrimary;
            // A null color or ordinal 0 uses textPrimary, and ordinals 1 to 4 map to other color
            // resources. Any other ordinal leaves the color the TextView already has.
            if (this.data.color == null) {
                contentText.setTextColor(getRichTextView().getResources().getColor(textColor, null));
            } else {
                switch (this.data.color.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        textColor = R.color.textSecond;
                        break;
                    case 2:
                        textColor = R.color.textAccent;
                        break;
                    case 3:
                        textColor = R.color.colorAccent;
                        break;
                    case 4:
                        textColor = R.color.alertNormal;
                        break;
                    default:
                        // 未知颜色不改变
                        textColor = 0;
                        break;
                }
                if (textColor != 0) {
                    contentText.setTextColor(getRichTextView().getResources().getColor(textColor, null));
                }
            }
            // A null size or ordinal 2 uses fontMedium, and an unknown ordinal keeps the current
            // size. Pixel sizes are applied with COMPLEX_UNIT_PX to avoid scaling them twice.
            int textSize = R.dimen.fontMedium;
            if (this.data.size == null) {
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getRichTextView().getResources().getDimensionPixelSize(textSize));
            } else {
                switch (this.data.size.ordinal()) {
                    case 0:
                        textSize = R.dimen.fontMini;
                        break;
                    case 1:
                        textSize = R.dimen.fontSmall;
                        break;
                    case 2:
                        break;
                    case 3:
                        textSize = R.dimen.fontLarge;
                        break;
                    case 4:
                        textSize = R.dimen.fontHuge;
                        break;
                    default:
                        // 未知字号不改变
                        textSize = 0;
                        break;
                }
                if (textSize != 0) {
                    contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getRichTextView().getResources().getDimensionPixelSize(textSize));
                }
            }
            contentText.setText(content);
        }

        final RichTextView getRichTextView() {
            return RichTextView.this;
        }
    }

    public final class ImageHolder extends AdapterViewHolder<RichItem> {

        public final TextView descText;
        public final ImageView imageView;
        public final View divider;

        public ImageHolder(View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.txt_desc);
            imageView = itemView.findViewById(R.id.img_item);
            divider = itemView.findViewById(R.id.view_divider);
            // Reads data when the tap happens, so a recycled holder reports the path of the row it
            // currently shows.
            imageView.setOnClickListener((v) -> {
                OnImageClickListener listener = getRichTextView().listener;
                if (listener != null) {
                    listener.onImageClick(data.getImagePath());
                }
            });
        }

        @Override
        public void bind(RichItem item) {
            // Both branches set visibility because recycled holders keep whatever state the
            // previous row left on them.
            String content = item.getContent();
            if (TextUtils.isEmpty(content)) {
                descText.setVisibility(GONE);
                divider.setVisibility(GONE);
            } else {
                descText.setVisibility(VISIBLE);
                divider.setVisibility(VISIBLE);
                descText.setText(content);
            }
            // 刷新图片
            String path = item.getImagePath();
            // DATA disk caching keeps the fetched source data, and the listener resizes the view
            // once the image is ready.
            Glide.with(getRichTextView().getContext())
                    .load(path)
                    .placeholder(R.drawable.default_banner)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new ImageLoadListener(this))
                    .into(imageView);
        }

        final RichTextView getRichTextView() {
            return RichTextView.this;
        }
    }

    /**
     * Gives a loaded image the height its width and aspect ratio call for, so it shows whole.
     */
    public static final class ImageLoadListener implements RequestListener<Drawable> {
        private final ImageHolder holder;

        ImageLoadListener(ImageHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            // Returning false lets Glide carry on with its normal failure handling on the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            // Height is width times intrinsic height over intrinsic width, using integer division.
            // For example, a 1080-pixel-wide view showing a 400×300 image gets 1080 * 300 / 400 =
            // 810. A view not yet laid out (width 0), or a drawable with no positive intrinsic
            // width, is left as it is, which also avoids dividing by zero.
            int width = holder.imageView.getWidth();
            if (width > 0 && resource.getIntrinsicWidth() > 0) {
                ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                lp.height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                holder.imageView.setLayoutParams(lp);
            }
            // Returning false lets Glide still put the drawable into the view.
            return false;
        }
    }

    public interface OnImageClickListener {

        /**
         * Receives the image path of the tapped row.
         */
        void onImageClick(String imagePath);
    }
}
