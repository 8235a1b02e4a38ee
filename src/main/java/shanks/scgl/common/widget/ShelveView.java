/*
 * One slot of a bookshelf: a shelf piece image behind a book cover with its name. The constructor
 * inflates the layout into this FrameLayout, reads the ShelveView XML attributes and applies them
 * through the same setters callers use later. setBookName controls whether the cover block shows
 * at all, and setShowName controls only the name label. setShelvePosition picks the left, middle
 * or right shelf piece and the spacers beside it.
 */
package shanks.scgl.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;


import shanks.scgl.R;

public class ShelveView extends FrameLayout {

    public ImageView shelveImage;
    public ImageView coverImage;
    public TextView nameText;
    public Space leftSpace;
    public Space rightSpace;
    public FrameLayout coverLayout;
    public ShelveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.lay_shelve_view,this);
        shelveImage = findViewById(R.id.img_shelve);
        coverImage = findViewById(R.id.img_book_cover);
        nameText = findViewById(R.id.txt_book_name);
        leftSpace = findViewById(R.id.space_left);
        rightSpace = findViewById(R.id.space_right);
        coverLayout = findViewById(R.id.lay_cover);

        // Indexes follow the order of R.styleable.ShelveView: 0 cover drawable, 1 book name, 2 shelf
        // position, 3 show name.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.ShelveView,0,0);
        //获取默认值
        String bookName = ta.getString(1);//书籍名称
        // Position defaults to 1, the middle piece, when the attribute is absent; show name
        // defaults to true.
        int sp = ta.getInteger(2,1);//书架布局位置
        Drawable drawable = ta.getDrawable(0);
        boolean isShowName = ta.getBoolean(3, true);
        setBookName(bookName);
        setShelvePosition(sp);
        // This call resolves to the private Drawable overload, which ignores null, so without a
        // cover attribute the layout's own cover image stays.
        setCoverDrawable(drawable);
        setShowName(isShowName);
        // The TypedArray is recycled after every value has been read and must not be used
        // afterwards.
        ta.recycle();
    }

    public void setBookName(String name){
        // A null or empty name hides the whole cover block with INVISIBLE, which keeps its space
        // in the layout.
        if (!TextUtils.isEmpty(name)){
            coverLayout.setVisibility(VISIBLE);
            nameText.setText(name);
        }else{
            nameText.setText("");
            coverLayout.setVisibility(INVISIBLE);
        }
    }

    private void setCoverDrawable(Drawable drawable){
        if (drawable == null){
            return;
        }
        coverImage.setImageDrawable(drawable);
    }

    public void setCoverDrawable(int drawableRes){
        coverImage.setImageResource(drawableRes);
    }

    /**
     * Loads url into the cover with the default cover as placeholder; it changes neither the name
     * nor the cover block's visibility.
     */
    public void setCoverImage(String url){
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.default_book_cover)
                .into(coverImage);
    }

    public void setShelvePosition(int position) {
        // 0 is the left piece: right spacer gone, left visible. 2 is the right piece: left spacer
        // gone and right visible, and it returns before the shared last line. Any other value,
        // such as 1 or 5, gives the middle piece with both spacers visible.
        if (position == 0) {
            this.shelveImage.setImageResource(R.drawable.ic_shelve_left);
            rightSpace.setVisibility(GONE);
        } else if (position == 2) {
            this.shelveImage.setImageResource(R.drawable.ic_shelve_right);
            rightSpace.setVisibility(VISIBLE);
            leftSpace.setVisibility(GONE);
            return;
        } else {
            this.shelveImage.setImageResource(R.drawable.ic_shelve_middle);
            rightSpace.setVisibility(VISIBLE);
        }
        leftSpace.setVisibility(VISIBLE);
    }

    public void setShowName(boolean isShow){
        // INVISIBLE keeps the label's space in the layout when the name is hidden.
        this.nameText.setVisibility(isShow?VISIBLE:INVISIBLE);
    }
}
