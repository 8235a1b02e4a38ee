/*
 * FrameLayout that measures itself square: onMeasure gives the parent the width spec as both the
 * width and the height spec, so the height is bound by the same constraints as the width.
 */
package shanks.scgl.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 本Layout基于FrameLayout实现长宽相等的布局，尺寸由宽度决定
 */

public class SquareLayout extends FrameLayout {
    public SquareLayout(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //长宽都采用与宽度一样的设定
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
