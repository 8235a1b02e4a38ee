/*
 * Edits a post as a vertical list of RichItem rows, each either a styled paragraph or an image
 * with a caption, shown through a RecyclerView. EditAdapter picks a row layout from each item, and
 * EditHolder or EditImageHolder binds the item to its views, with an EditWatcher writing typed
 * text back and totalling the characters of all rows for the activity toolbar title. Focusing a
 * text row, or binding the row equal to currentItem, sets the currentHolder/currentItem pair that
 * the styling, image and append methods act on. Enter on a text row appends or splits rows; delete
 * at a row's start removes it or merges it upward.
 */
package shanks.scgl.common.widget.richtext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.common.widget.recycler.RecyclerAdapter.AdapterViewHolder;
import shanks.scgl.R;
import shanks.scgl.activities.publish.WritingActivity;
import shanks.scgl.activities.publish.WritingActivity.WritingWordCountListener;
import shanks.scgl.common.widget.TextWatcherAdapter;
import shanks.scgl.common.widget.richtext.RichStyle.ItemColor;
import shanks.scgl.common.widget.richtext.RichStyle.TextSize;

public class RichEditText extends RecyclerView {

    /**
     * Owns the row list; this class edits adapter.items in place and follows each change with the
     * matching notify call so the RecyclerView stays in step.
     */
    public final EditAdapter adapter = new EditAdapter();
    /**
     * Only checked for null here; EditWatcher casts it to WritingWordCountListener to reach its
     * activity, so setup must be given that type.
     */
    public WordCountListener wordCountListener;

    /**
     * Holder of the row being edited; set on focus gain and in bind. The style methods do nothing
     * while it or currentItem is null.
     */
    public EditHolder currentHolder;
    /**
     * The item being edited. It can be set before its holder exists; the holder then claims
     * currentHolder when it binds this item.
     */
    public RichItem currentItem;

    public RichEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
        adapter.listener = new ItemChangeListener(this);
        // 初始化一个空的Item
        appendItem(new RichItem());
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers that change it bypass the
     * notify calls.
     */
    public List<RichItem> getItems() {
        return adapter.items;
    }

    public void setup(WordCountListener listener) {
        wordCountListener = listener;
    }

    /**
     * Three cases. With no current row the image goes to the end. On an empty current row the
     * image is inserted at that row's index, pushing the empty row down, e.g. [A, empty] with
     * focus at 1 gives [A, img, empty]. On a non-empty row the image goes right after it and a new
     * empty row is appended at the very end, e.g. [A, B, C] focused on A gives [A, img, B, C,
     * empty].
     */
    public final void insertImage(String uri) {
        RichItem item = new RichItem();
        item.setImagePath(uri);
        List<RichItem> items = adapter.items;
        if (currentItem == null) {
            // 无任何一条的时候, 即直接新增一个LINE
            items.add(item);
            adapter.notifyItemRangeInserted(items.size() - 1, 1);
        } else if (TextUtils.isEmpty(currentItem.getContent())) {
            // 空行, 没其他文字, 直接插入一个图片即可
            int index = currentHolder.getAdapterPosition();
            items.add(index, item);
            adapter.notifyItemRangeInserted(index, 1);
        } else {
            // 非空行, 要先插入图片, 再插入一个空行
            int index = currentHolder.getAdapterPosition() + 1;
            items.add(index, item);
            adapter.notifyItemRangeInserted(index, 1);

            // 紧接着在末尾追加一个空LINE
            RichItem ngItem = new RichItem();
            items.add(ngItem);
            adapter.notifyItemRangeInserted(items.size() - 1, 1);
            // The new empty row becomes current, so when it binds, its holder takes currentHolder
            // and requests focus.
            currentItem = ngItem;
        }
    }

    /**
     * Sets the color on the current item and passes the item to the holder's update.
     */
    public final void applyColor(ItemColor color) {
        if (currentItem == null || currentHolder == null) return;
        currentItem.color = color;
        currentHolder.update(currentItem);
    }

    public final void applySize(TextSize size) {
        if (currentItem == null || currentHolder == null) return;
        currentItem.size = size;
        currentHolder.update(currentItem);
    }

    /**
     * Presets replace the whole font value, clearing any underline, quote or list bits. Font 1 is
     * bold, 0 is plain and 10 is quote (8) plus italic (2). A pos outside 1 to 5 changes nothing.
     */
    public final void applyPreset(int pos) {
        if (currentItem == null || currentHolder == null) return;
        switch (pos) {
            case 1:
                currentItem.color = ItemColor.ACCENT;
                currentItem.size = TextSize.LARGE;
                currentItem.font = 1;
                currentHolder.update(currentItem);
                break;
            case 2:
                currentItem.color = ItemColor.PRIMARY;
                currentItem.size = TextSize.LARGE;
                currentItem.font = 1;
                currentHolder.update(currentItem);
                break;
            case 3:
                currentItem.color = ItemColor.PRIMARY;
                currentItem.size = TextSize.MEDIUM;
                currentItem.font = 1;
                currentHolder.update(currentItem);
                break;
            case 4:
                currentItem.color = ItemColor.PRIMARY;
                currentItem.size = TextSize.MEDIUM;
                currentItem.font = 0;
                currentHolder.update(currentItem);
                break;
            case 5:
                // 引用 + 斜体
                currentItem.color = ItemColor.PRIMARY;
                currentItem.size = TextSize.MEDIUM;
                currentItem.font = 10;
                currentHolder.update(currentItem);
                break;
            default:
                break;
        }
    }

    public final void toggleFont(int font) {
        if (currentItem == null || currentHolder == null) return;
        // XOR flips exactly the bits passed in, so calling twice with the same value restores the
        // old font.
        int f = currentItem.font ^ font;
        currentItem.font = f;
        // 引用(8)与列表(16)互斥
        if (8 == font) {
            boolean enabled = (f & 8) > 0;
            if (enabled) {
                currentItem.font = f & 0xef;
            }
        } else if (16 == font) {
            boolean enabled = (f & 16) > 0;
            if (enabled) {
                currentItem.font = f & 0xf7;
            }
        }
        currentHolder.update(currentItem);
    }

    /**
     * Inserts right after the current row, or at the end when there is none, and makes the new
     * item current. The non-null branch relies on currentHolder pointing at the current row.
     */
    public final void appendItem(RichItem item) {
        List<RichItem> items = adapter.items;
        if (currentItem == null) {
            // 无任何一条的时候, 即直接新增一个LINE
            items.add(item);
            adapter.notifyItemRangeInserted(items.size() - 1, 1);
        } else {
            int index = currentHolder.getAdapterPosition() + 1;
            items.add(index, item);
            adapter.notifyItemRangeInserted(index, 1);
        }
        currentItem = item;
    }

    /**
     * Clearing the pair makes the style methods no-ops until a row gains focus, and makes the next
     * append go to the end.
     */
    public void setData(List<RichItem> data) {
        adapter.replace(data);
        currentItem = null;
        currentHolder = null;
    }

    public final class EditAdapter extends RecyclerAdapter<RichItem> {

        /**
         * The view type is the layout id itself. An image path takes precedence over the quote bit
         * (8), and quote takes precedence over the list bit (16).
         */
        @Override
        public int getItemViewType(RichItem data) {
            int layoutId;
            if (!TextUtils.isEmpty(data.getImagePath())) {
                layoutId = R.layout.cell_rich_edit_image;
            } else if ((data.font & 8) > 0) {
                layoutId = R.layout.cell_rich_edit_quote;
            } else if ((data.font & 16) > 0) {
                layoutId = R.layout.cell_rich_edit_list;
            } else {
                layoutId = R.layout.cell_rich_edit_normal;
            }
            return layoutId;
        }

        @Override
        public AdapterViewHolder<RichItem> createViewHolder(View view, int viewType) {
            // Only image rows get EditImageHolder; quote, list and normal rows share EditHolder
            // and differ only in layout.
            if (R.layout.cell_rich_edit_image == viewType) {
                return new EditImageHolder(view);
            } else {
                return new EditHolder(view);
            }
        }
    }

    public final class EditHolder extends AdapterViewHolder<RichItem> {

        public final EditText editText;
        public final EditWatcher watcher;

        public EditHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.edit_content);
            watcher = new EditWatcher();
            editText.addTextChangedListener(watcher);
            // Gaining focus makes this row current, so toolbar styling and image insertion act on
            // it.
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    RichEditText richEditText = getRichEditText();
                    richEditText.currentHolder = this;
                    richEditText.currentItem = this.data;
                }
            });
            //  监听键盘的回车
            editText.setOnEditorActionListener((v, actionId, event) -> {
                // IME send or done, or a hardware Enter key-down, counts as Enter; any other
                // action returns false and is left to the editor.
                if ((actionId == EditorInfo.IME_ACTION_SEND)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || ((null != event) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    // 当前光标选中位置 == item数据长度 = 当前操作处于末位
                    int selection = editText.getSelectionEnd();
                    int len = this.data.getContent().length();
                    RichEditText richEditText = getRichEditText();
                    // Cursor at the end of the text: append a new row after this one.
                    if (selection == len) {
                        if (((this.data.font & 8) > 0) &&
                                (selection != 0)) {
                            // In a quote row, the first Enter is left to the editor, which adds a
                            // line break inside the quote. A second Enter after that break deletes
                            // it and then starts a new row, e.g. "abc\n" becomes "abc" plus a new
                            // empty row.
                            if (this.data.getContent().charAt(selection - 1) != '\n') {
                                return false;
                            }
                            // 如果是引用, 删除多余的 \n
                            KeyEvent event2 = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_SOFT_KEYBOARD);
                            // The synthetic delete runs with the cursor past 0, so the key
                            // listener below does not treat it as a merge.
                            editText.dispatchKeyEvent(event2);
                        }

                        // 在后面插入新的一段
                        richEditText.appendItem(new RichItem());
                    } else {
                        // 光标在中间, 拆分为两段
                        if ((this.data.font & 8) > 0) {
                            // 引用格式直接拦截
                            return false;
                        }
                        // The tail is read before truncating, and appendItem uses currentHolder,
                        // which is this focused row. For example, "hello" with the cursor at 2
                        // becomes "he" followed by a new row "llo".
                        String txt = this.data.getContent().substring(selection);
                        richEditText.appendItem(new RichItem(txt));
                        // 去掉下半部分文字
                        this.data.content = this.data.getContent().substring(0, selection);
                        update(this.data);
                    }
                    return true;
                } else {
                    return false;
                }
            });
            //  监听键盘的删除
            editText.setOnKeyListener((v, keyCode, event) -> {
                // 回退, 并且说明在最前方, 需要上移
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (KeyEvent.ACTION_DOWN == event.getAction()) && (0 == editText.getSelectionEnd())) {
                    RichEditText richEditText = getRichEditText();
                    EditAdapter adapter = richEditText.adapter;
                    int size = adapter.items.size();
                    if (size > 1) {
                        // 空的, 可以上移
                        if (TextUtils.isEmpty(this.data.getContent())) {
                            this.remove();
                            return true;
                        }
                        // 不空, 可以往上合并
                        int oldPos = this.getAdapterPosition();
                        // The top row has nothing above it to merge into, so the key is left to
                        // the editor.
                        if (oldPos == 0) {
                            return false;
                        }
                        int position = oldPos - 1;
                        // getAdapterPosition yields -1 (NO_POSITION) for a row that is no longer
                        // laid out; such a row, or one beyond the list, consumes the key without
                        // changes.
                        if ((position < 0) || (oldPos < 0) || (position >= size) || (oldPos >= size)) {
                            return true;
                        }
                        List<RichItem> data = adapter.items;
                        RichItem oldItem = data.get(position);
                        RichItem newItem = data.get(oldPos);
                        // 必须都不是图片才可以合并
                        if (!(!TextUtils.isEmpty(oldItem.getImagePath()) || !TextUtils.isEmpty(newItem.getImagePath()))) {
                            String cache = newItem.getContent();
                            oldItem.content = oldItem.getContent() + cache;
                            // The merged row becomes current, so its rebind gives it focus with
                            // the cursor at the end of the merged text.
                            richEditText.currentItem = oldItem;
                            if (position >= 0) {
                                // 刷新合并后的前一条
                                data.remove(position);
                                data.add(position, oldItem);
                                adapter.notifyItemChanged(position);
                            }
                            if (oldPos >= 0) {
                                // 移除后面的
                                data.remove(oldPos);
                                adapter.notifyItemRangeRemoved(oldPos, 1);
                            }
                        }
                        return true;
                    }
                }
                return false;
            });
        }

        @Override
        public void bind(RichItem item) {
            // The watcher is pointed at this item before setText, so the text change it triggers
            // is written to the right item.
            watcher.item = item;
            String content = item.getContent();
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            // Font bits: 4 underline, 2 italic, 1 bold. The Typeface constants add up, e.g. italic
            // (2) plus bold (1) is BOLD_ITALIC (3).
            editText.getPaint().setUnderlineText((this.data.font & 4) > 0);
            int textTypeface = ((this.data.font & 2) > 0 ? Typeface.ITALIC : Typeface.NORMAL)
                    + ((this.data.font & 1) > 0 ? Typeface.BOLD : Typeface.NORMAL);
            editText.setTypeface(Typeface.DEFAULT, textTypeface);
            int textColor = R.color.textPrimary;
            // A null color uses textPrimary. Ordinal 0 also keeps textPrimary, 1 to 4 map to other
            // color resources, and any other ordinal leaves the current text color as it is.
            if (this.data.color == null) {
                editText.setTextColor(getRichEditText().getResources().getColor(textColor, null));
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
                    editText.setTextColor(getRichEditText().getResources().getColor(textColor, null));
                }
            }
            // Sizes are resource dimensions in pixels, applied with COMPLEX_UNIT_PX so they are
            // not scaled a second time. A null size or ordinal 2 uses fontMedium, and an unknown
            // ordinal leaves the size unchanged.
            int textSize = R.dimen.fontMedium;
            if (this.data.size == null) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getRichEditText().getResources().getDimensionPixelSize(textSize));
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
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getRichEditText().getResources().getDimensionPixelSize(textSize));
                }
            }
            // 更新字符
            editText.setText(content);
            // 更新当前的item
            if (getRichEditText().currentItem == item) {
                // The row holding the current item claims currentHolder and, if not yet focused,
                // takes focus with the cursor at the end of its text.
                getRichEditText().currentHolder = this;
                if (!editText.hasFocus()) {
                    editText.setSelection(content.length());
                    editText.requestFocus();
                }
            }
        }

        final RichEditText getRichEditText() {
            return RichEditText.this;
        }
    }

    /**
     * An image row: an editable caption under the image, with a tap on the image opening an
     * options dialog whose choices go to ImageSourceListener.
     */
    public final class EditImageHolder extends AdapterViewHolder<RichItem> {

        public final EditText descEdit;
        public final EditWatcher watcher;
        public final ImageView imageView;

        public EditImageHolder(View itemView) {
            super(itemView);
            descEdit = itemView.findViewById(R.id.edit_desc);
            imageView = itemView.findViewById(R.id.img_item);
            watcher = new EditWatcher();
            descEdit.addTextChangedListener(watcher);
            imageView.setOnClickListener((v) -> {
                Resources resources = getRichEditText().getResources();
                String[] options = resources.getStringArray(R.array.dialog_publish_img);
                AlertDialog.Builder builder = new AlertDialog.Builder(getRichEditText().getContext(), R.style.AppTheme_Dialog_Alert);
                builder.setItems(options, new ImageSourceListener(this));
                builder.show();
            });
        }

        @Override
        public void bind(RichItem item) {
            // As in EditHolder, the watcher target is set before setText so caption edits update
            // this item.
            watcher.item = item;
            String content = item.getContent();
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            descEdit.setText(content);
            // 刷新图片
            String path = item.getImagePath();
            // Loads the image path with a placeholder while loading, scaled with fitCenter into
            // the view.
            RequestBuilder<?> request = Glide.with(getRichEditText().getContext())
                    .load(path)
                    .placeholder(R.drawable.default_banner);
            request.fitCenter()
                    .into(imageView);
        }

        final RichEditText getRichEditText() {
            return RichEditText.this;
        }
    }

    /**
     * One per holder; it copies the edited text into its item and recounts characters across every
     * row.
     */
    public final class EditWatcher extends TextWatcherAdapter {

        public RichItem item;

        @Override
        public void afterTextChanged(Editable s) {
            // Item is null until the holder's first bind, so text changes before then are ignored.
            if (item == null) {
                return;
            }
            item.content = s.toString();
            // Counts String length, in UTF-16 units, of every row that has text, including image
            // captions. For example, rows "ab", an image captioned "c" and an empty row give 3.
            int count = 0;
            for (RichItem i : adapter.items) {
                String txt = i.getContent();
                if (TextUtils.isEmpty(txt)) {
                    continue;
                }
                count += txt.length();
            }
            if (wordCountListener != null) {
                // 在标题栏显示字数
                WritingActivity activity = ((WritingWordCountListener) wordCountListener).activity;
                activity.toolbar.setTitle(String.format(activity.getString(R.string.label_word_count_format), count));
            }
        }
    }

    /**
     * A tap on a text row focuses its text, which makes the row the current one.
     */
    public static class ItemChangeListener implements RecyclerAdapter.AdapterListener<RichItem> {
        public final RichEditText richEditText;

        public ItemChangeListener(RichEditText richEditText) {
            this.richEditText = richEditText;
        }

        @Override
        public void onItemClick(RichItem item, AdapterViewHolder<RichItem> holder) {
            // Image rows are not EditHolder, so a tap on them does nothing here.
            if (holder instanceof EditHolder) ((EditHolder) holder).editText.requestFocus();
        }
    }

    /**
     * The menu of an image row (R.array.dialog_publish_img): its first item takes the image out.
     */
    public static class ImageSourceListener implements android.content.DialogInterface.OnClickListener {
        public final EditImageHolder holder;

        public ImageSourceListener(EditImageHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Any other choice only closes the dialog.
            if (which == 0) holder.remove();
        }
    }

    /**
     * Carries no methods; EditWatcher reaches the activity by casting it to
     * WritingWordCountListener.
     */
    public interface WordCountListener {
    }
}
