/*
 * Text view that reacts only to touches landing on a ClickableSpan in its text and returns false
 * elsewhere, so those touches are left unhandled. A down event on a span selects that span's text,
 * and an up event on it calls the span's onClick.
 */
package shanks.scgl.common.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

//对部分文字进行点击视图，不用点击整个视图区域
public class PartialClickableTextView extends AppCompatTextView {

    public PartialClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        //只有含有Spannable的文本才能点击
        CharSequence content = getText();
        if (!(content instanceof Spannable)){
            return false;
        }

        //转换成可操作的对象
        Spannable spannable = (Spannable) content;
        int action = event.getAction();
        // Any other action, such as move or cancel, returns false.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts the touch from view coordinates to layout coordinates by removing padding and
        // adding scroll; for example, x=50 with 16 left padding and no scroll maps to layout x=34.
        x -= getTotalPaddingLeft();
        y -= getTotalPaddingTop();

        x += getScrollX();
        y += getScrollY();

        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        //寻找点击处所对应的ClickableSpan
        ClickableSpan[] spans = spannable.getSpans(off,off,ClickableSpan.class);
        // When several spans cover the offset, only the first one returned is used.
        if (spans.length != 0){
            if (action == MotionEvent.ACTION_UP){
                spans[0].onClick(this);
            }else{
                Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
            }
            return true;
        }
        return false;
    }
}
