/*
 * Compound input row inflated from a layout with a title, a text field, a clear icon and a divider
 * line. Styled attributes supply the title, the hint and a text size at construction. The divider
 * changes color with the field's focus. A text watcher recolors the clear icon and switches the
 * field between 16sp and 14sp text, depending on whether it is empty. Tapping the icon empties the
 * field, which fires the same watcher and restores the empty-state look.
 */
package shanks.scgl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.R;

public class ClearableEditText extends RelativeLayout {
    
    public final EditText content;
    public final ImageView clearButton;
    public final View divider;
    public final TextView title;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_clearable_editext, this, true);

        title = findViewById(R.id.tvTitle);
        content = findViewById(R.id.etContent);
        clearButton = findViewById(R.id.ivClear);
        divider = findViewById(R.id.vDivider);

        // Attributes are read by index into the ClearableEditText styleable: 1 goes to setTitle, 0
        // to setHint and 2 is a size. These indices must match the styleable's declared order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
        if (typedArray != null) {
            // 拿到Title， Hint，Text Size，设置到我们的内部View
            String titleStr = typedArray.getString(1);
            String hintStr = typedArray.getString(0);
            // The size, which defaults to 18, is applied to the title rather than the content
            // field, and setTextSize(float) treats it as sp.
            float contentTextSize = typedArray.getFloat(2, 18f);
            setTitle(titleStr);
            setHint(hintStr);
            title.setTextSize(contentTextSize);
            typedArray.recycle();
        }

        // Both colors are resolved once here and captured by the focus and text listeners below.
        final int textSecond = getResources().getColor(R.color.textSecond);
        final int alertImportant = getResources().getColor(R.color.alertImportant);
        content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                divider.setBackgroundColor(hasFocus ? alertImportant : textSecond);
            }
        });

        // 对内容添加监听器，并切换状态
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Empty text gives the muted icon and 14sp; any text gives the highlight color and
                // 16sp. Because this only runs after a change, the look before the first edit
                // comes from the layout.
                if (length > 0){
                    clearButton.setColorFilter(alertImportant);
                    content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }else {
                    clearButton.setColorFilter(textSecond);
                    content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                }
            }
        });

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting an empty string goes through the text watcher, so the icon color and
                // text size switch back to the empty state.
                content.setText("");
            }
        });

    }

    public String getContent() {
        return content.getText().toString();
    }

    public void setContent(String content) {
        // setContent, setHint and setTitle ignore input that StringUtils.isEmpty reports as empty,
        // so none of them can clear a value; the clear button calls setText("") directly instead.
        if (!StringUtils.isEmpty(content)) {
            this.content.setText(content);
        }
    }

    public void setHint(String hint) {
        if (!StringUtils.isEmpty(hint)) {
            content.setHint(hint);
        }
    }

    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            this.title.setText(title);
        }
    }
}
