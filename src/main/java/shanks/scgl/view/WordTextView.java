/*
 * Shows one word in either of two TextViews, normal or small, keeping both filled with the same
 * text and making exactly one visible. Styled attributes set the two text sizes (defaults 16 and
 * 14) and the initial text, which starts in the small view.
 */
package shanks.scgl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;


import shanks.scgl.R;

public class WordTextView extends LinearLayout {
    public final TextView smallText;

    public final TextView normalText;

    /**
     * With null attrs the defaults apply and the styled text is null, so both views start empty
     * and the small one is visible.
     */
    public WordTextView(Context context) {
        this(context, null);
    }

    public WordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_word_textview, this, true);

        normalText = findViewById(R.id.tvNormal);
        smallText = findViewById(R.id.tvSmall);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WordTextView);

        if (typedArray != null) {
            float normalSize = typedArray.getFloat(0, 16f);
            float smallSize = typedArray.getFloat(1, 14f);
            String text = typedArray.getString(2);
            normalText.setTextSize(normalSize);
            smallText.setTextSize(smallSize);
            setWordText(text, false);
            typedArray.recycle();
        }
    }

    public void setTextColor(int color) {
        smallText.setTextColor(color);
        normalText.setTextColor(color);
        // Requires smallText to have a background drawable; SRC_IN tints that drawable to the same
        // color as the text.
        smallText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public final void setText(String word, boolean isNormal) {
        setWordText(word, isNormal);
    }

    public final void setWordText(String word, boolean isNormal) {
        smallText.setText(word);
        normalText.setText(word);
        // Both views always hold the same text, so changing size only toggles visibility; GONE
        // also removes the hidden view from layout.
        if (isNormal) {
            normalText.setVisibility(VISIBLE);
            smallText.setVisibility(GONE);
        } else {
            normalText.setVisibility(GONE);
            smallText.setVisibility(VISIBLE);
        }
    }
}
