/*
 * Multiline input with a live character counter. A layout provides the edit field, a
 * current-length label, a max-length label and a background image. The styled limit (default 50)
 * is shown in the max label and kept in maxLength. After each change, a text watcher shows the
 * current count and turns it the alert color once the count exceeds maxLength. Focus changes tint
 * the background image.
 */
package shanks.scgl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.R;

@SuppressWarnings({"AnonymousInnerClassMayBeStatic", "FieldCanBeLocal"})
public class MultipleEditText extends RelativeLayout {

    public final TextView currentLengthView;
    public final EditText editText;
    public final ImageView background;
    // Set from the attribute in the constructor; assigning it later changes the counter color
    // threshold but not the max-length label.
    public int maxLength = 50;

    @SuppressWarnings("deprecation")
    public MultipleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_multiple_editext, this, true);

        currentLengthView = findViewById(R.id.tvCurrentLength);
        TextView maxLengthView = findViewById(R.id.tvMaxLength);
        editText = findViewById(R.id.etContent);
        background = findViewById(R.id.ivBackground);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultipleEditText);
        if (typedArray != null) {
            // Index 0 of the MultipleEditText styleable is the limit and index 1 is the hint.
            int type = typedArray.getInt(0, 50);
            String hintStr = typedArray.getString(1);
            maxLengthView.setText(String.valueOf(type));
            maxLength = type;
            setHint(hintStr);
            typedArray.recycle();
        }
        final int textSecond = getResources().getColor(R.color.textSecond);
        final int alertImportant = getResources().getColor(R.color.alertImportant);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                background.setColorFilter(hasFocus ? alertImportant : textSecond);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is in UTF-16 chars, so a character outside the Basic Multilingual
                // Plane counts as two. Example: with maxLength 50, a count of 50 keeps the
                // secondary color and 51 turns it to alert.
                int length = s.toString().length();
                currentLengthView.setText(String.valueOf(length));
                currentLengthView.setTextColor(
                        length > maxLength ? alertImportant : textSecond
                );
            }
        });
    }

    public String getContent() {
        return editText.getText().toString();
    }

    public void setContent(String content) {
        // setText fires the watcher, so the counter updates; the cursor is then moved to the end.
        // content must not be null, because its length is read.
        editText.setText(content);
        editText.setSelection(content.length());
    }

    // An empty hint is ignored, leaving any hint already set.
    public void setHint(String hint) {
        if (!StringUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }
}
