/*
 * A radio button with an optional extra-info label between two side labels, built by inflating a
 * layout into this view. The constructor reads initial text and checked state from XML attributes
 * and applies them through the same public setters. The side labels are shown only when there is
 * extra info.
 */
package shanks.scgl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shanks.scgl.R;
import shanks.scgl.core.utils.StringUtils;

public class ExtrableRadioButton extends RelativeLayout {

    private RadioButton rbMainContent;
    private TextView tvExtraInfo;
    private TextView tvLeft;
    private TextView tvRight;


    public ExtrableRadioButton(Context context) {
        this(context, null);
    }

    public ExtrableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_radio_button, this, true);
        rbMainContent = findViewById(R.id.rbRadioButton);
        tvExtraInfo = findViewById(R.id.tvExtraInfo);
        tvLeft = findViewById(R.id.tvLeft);
        tvRight = findViewById(R.id.tvRight);

        // When this view is created from code, attrs is null, so every value read below falls back
        // to its default: null text and unchecked.
        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.ExtrableRadioButton);
        if (types == null)
            return;

        // Reads by position in the styleable array: index 2 becomes the main text, index 1 becomes
        // the extra info, and index 0 becomes the checked flag.
        String mainContent = types.getString(2);
        String extraInfo = types.getString(1);
        boolean checked= types.getBoolean(0, false);
        setMainContent(mainContent);
        setExtraInfo(extraInfo);
        setChecked(checked);

        // The TypedArray is recycled only after all three values have been read and applied.
        types.recycle();
    }

    public void setChecked(boolean checked) {
        rbMainContent.setChecked(checked);
    }

    public void setMainContent(String mainContent) {
        rbMainContent.setText(mainContent);
    }

    public void setExtraInfo(String info) {
        tvExtraInfo.setText(info);
        // INVISIBLE rather than GONE keeps the side labels' space in the layout, so the row's
        // width does not change when extra info comes and goes.
        if (StringUtils.isEmpty(info)) {
            tvLeft.setVisibility(View.INVISIBLE);
            tvRight.setVisibility(View.INVISIBLE);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

}
