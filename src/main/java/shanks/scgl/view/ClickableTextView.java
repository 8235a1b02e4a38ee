/*
 * Settings-style row inflated from a layout with a name label, a content label and an indicator
 * icon, plus a string value kept alongside the displayed text. Styled attributes set the name,
 * content, indicator state and value at construction. The indicator is tinted with the alert color
 * when enabled and with the secondary text color otherwise.
 */
package shanks.scgl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.R;

public class ClickableTextView extends RelativeLayout {
    public final TextView name;
    public final TextView txtContent;
    public final ImageView indicator;
    public final int textSecondColor;
    public final int alertColor;
    /**
     * The value is never displayed by this class; it stays null unless the attribute or setValue
     * supplies one.
     */
    public String value;

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_clickable_textview, this, true);

        name = findViewById(R.id.tvName);
        txtContent = findViewById(R.id.tvTxtContent);
        indicator = findViewById(R.id.ivIndicator);
        textSecondColor = getResources().getColor(R.color.textSecond);
        alertColor = getResources().getColor(R.color.alertImportant);

        // Indices into the ClickableTextView styleable: 0 is the enable flag (default false), 1
        // the name, 2 the content and 3 the value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickableTextView);
        if (typedArray != null) {
            String nameStr = typedArray.getString(1);
            String txtContentStr = typedArray.getString(2);
            boolean enable = typedArray.getBoolean(0, false);
            value = typedArray.getString(3);

            setName(nameStr);
            setTxtContent(txtContentStr);
            setEnable(enable);
            typedArray.recycle();
        }
    }

    public String getTxtContent() {
        return txtContent.getText().toString();
    }

    public String getValue() {
        return value;
    }

    public void setEnable(boolean enable) {
        // This only tints the icon; the view's own enabled state and click handling are not
        // changed.
        indicator.setColorFilter( enable ? alertColor : textSecondColor );
    }

    public void setName(String name) {
        if (!StringUtils.isEmpty(name)) {
            this.name.setText(name);
        }
    }

    public void setTxtContent(String txtContent) {
        // Unlike setName, empty input is shown as an empty string, so the content label can be
        // cleared.
        txtContent = StringUtils.isEmpty(txtContent) ? "" : txtContent;
        this.txtContent.setText(txtContent);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
