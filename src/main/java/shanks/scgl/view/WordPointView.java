/*
 * Tile for one character. It combines a WordTextView for the word, a point label that shows a
 * rhyme number over a tonal-mark background, an annotation flag icon, an underline and a
 * background layout. The constructor reads the word, rhyme index, mark drawable, background
 * drawable and flag visibility from styled attributes. setRegular picks a tone character and a
 * mark drawable from a RegularChecker.RegularType and writes them into the WordTextView and the
 * point's background.
 */
package shanks.scgl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shanks.scgl.core.rule.RegularChecker;


import shanks.scgl.R;

public class WordPointView extends RelativeLayout {
    public final WordTextView wordTextView;
    public final TextView point;
    public final ImageView annotationFlag;
    public final LinearLayout wordPointLayout;
    public final View underLine;

    public WordPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_word_point, this, true);
        wordTextView = findViewById(R.id.tvWord);
        point = findViewById(R.id.tvPoint);
        annotationFlag = findViewById(R.id.ivAnnotationFlag);
        wordPointLayout = findViewById(R.id.llWordPoint);
        underLine = findViewById(R.id.vWordUnderLine);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WordPointView);

        if (typedArray != null) {
            // Styleable indices: 4 is the word, 3 the rhyme index (default 0), 2 the mark
            // drawable, 1 the background drawable and 0 the flag visibility (default 4). A
            // resource id of 0 passed to setBackgroundResource removes the background.
            String word = typedArray.getString(4);
            int pointTxt = typedArray.getInteger(3, 0);
            int regularDrawable = typedArray.getResourceId(2, 0);
            int backgroundDrawable = typedArray.getResourceId(1, 0);
            int annotationFlagVisibility = typedArray.getInteger(0, 4);

            // The initial word is shown in the normal-size text view.
            setWordText(word, true);
            setRhymeIndex(pointTxt);
            setRegularRes(regularDrawable);
            setWPBackgroundRes(backgroundDrawable);
            setAnnotationVisibility(annotationFlagVisibility);

            typedArray.recycle();
        }
    }

    public final void setWordText(String word, boolean isNormal) {
        wordTextView.setWordText(word, isNormal);
    }

    public void setWordTextColor(int color) {
        wordTextView.setTextColor(color);
    }

    public void setAnnotationVisibility(int visibility) {
        annotationFlag.setVisibility(visibility);
    }

    public void setRhymeIndex(int rhymeIndex) {
        // Example: an index of 0 or below shows empty text, and 3 shows "3".
        String pointTxt = (rhymeIndex < 1) ? "" : String.valueOf(rhymeIndex);
        point.setText(pointTxt);
    }

    public void setRegularVisibility(int visibility) {
        point.setVisibility(visibility);
    }

    /**
     * Mapping depends on enum ordinals, so reordering RegularType changes the output. Ordinals 0–2
     * use normal size and 3–4 small size. Any other ordinal leaves the view unchanged.
     */
    public void setRegular(RegularChecker.RegularType level) {
        // 按枚举序号选择平仄文字和标记
        switch (level.ordinal()) {
            // Each case replaces the displayed word with the tone character, so the tile no longer
            // shows the original word. A null level throws when ordinal() is called.
            case 4: {
                setWordText("仄", false);
                setRegularRes(R.drawable.ic_rule_ze_ping);
            }
            break;
            case 3: {
                setWordText("平", false);
                setRegularRes(R.drawable.ic_rule_ping_ze);
            }
            break;
            case 2: {
                setWordText("中", true);
                setRegularRes(R.drawable.ic_rule_zhong);
            }
            break;
            case 0: {
                setWordText("平", true);
                setRegularRes(R.drawable.ic_rule_ping);
            }
            break;
            case 1: {
                setWordText("仄", true);
                setRegularRes(R.drawable.ic_rule_ze);
            }
            break;
        }
    }

    /**
     * 设置Layout背景
     */
    public void setWPBackgroundRes(int resID) {
        wordPointLayout.setBackgroundResource(resID);
    }

    /**
     * 设置平仄标记的背景
     */
    public void setRegularRes(int resID) {
        point.setBackgroundResource(resID);
    }

    public void setWordLineVisibility(int visibility) {
        // Only the underline changes here; the word and mark keep their state.
        underLine.setVisibility(visibility);
    }
}
