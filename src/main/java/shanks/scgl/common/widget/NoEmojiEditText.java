/*
 * EditText that wraps the input connection created by its base class so that text committed
 * through commitText passes through EmojiFilter.filter before it reaches the field.
 */
package shanks.scgl.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import shanks.scgl.utils.EmojiFilter;

public class NoEmojiEditText extends AppCompatEditText {

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);//先获取底层InputConnection
        return new NoEmojiInputConnection(ic);//再把它用自定义的InputConnection包装起来
    }

    public final class NoEmojiInputConnection extends InputConnectionWrapper {

        public NoEmojiInputConnection(InputConnection target) {
            // Passing false makes the target fixed, so setTarget cannot replace the connection
            // later.
            super(target, false);
        }

        @Override
        public final boolean commitText(CharSequence text, int newCursorPosition) {
            //过滤掉emoji后再提交
            return super.commitText(EmojiFilter.filter(text.toString()), newCursorPosition);
        }
    }
}
