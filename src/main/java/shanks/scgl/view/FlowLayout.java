/*
 * Container that places children left to right and wraps to a new row when the next child, with
 * its horizontal margins, would exceed the width. onMeasure measures each child and sums the row
 * heights to size itself when its spec is not EXACTLY. onLayout repeats the row split with the
 * measured sizes, stores each row's children and height in rows and rowHeights, and then positions
 * the children row by row. Both passes cast child params to MarginLayoutParams, which the generate
 * methods always produce.
 */
package shanks.scgl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FlowLayout extends ViewGroup {

    @SuppressWarnings("unchecked")
    public final ArrayList rows = new ArrayList();
    public final ArrayList rowHeights = new ArrayList();

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        // Default params fill the parent in both directions and have zero margins.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        // 为每个子元素生成带margin的布局参数
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    @SuppressLint("DrawAllocation")
    @SuppressWarnings("unchecked")
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        ArrayList<View> currentRow = new ArrayList();
        int aviableWidth = getWidth();
        int currentRowHeight = 0;
        int currentRowWidth = 0;
        int childNum = getChildCount();
        for (int i = 0; i < childNum; i++) {
            View child = getChildAt(i);
            MarginLayoutParams mar = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Example: a width of 300 with children 100, 150 and 80 wide and no margins gives rows
            // [A, B] and [C], because 250 + 80 > 300. If the first child alone is too wide, an
            // empty row of height 0 is recorded first, which adds no vertical offset.
            if (childWidth + currentRowWidth + mar.leftMargin + mar.rightMargin > aviableWidth) {
                rowHeights.add(currentRowHeight);
                rows.add(currentRow);
                currentRow = new ArrayList();
                currentRowWidth = 0;
                currentRowHeight = 0;
            }
            // A row's height is its tallest child including vertical margins, and it is the amount
            // the next row is pushed down.
            currentRowHeight = Math.max(currentRowHeight, childHeight + mar.topMargin + mar.bottomMargin);
            currentRowWidth += childWidth + mar.leftMargin + mar.rightMargin;
            currentRow.add(child);
        }
        // The last row is always added after the loop, so with zero children rows holds one empty
        // list.
        rowHeights.add(currentRowHeight);
        rows.add(currentRow);

        int top = 0;
        int left = 0;
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            left = 0;
            currentRow = (ArrayList) rows.get(i);
            currentRowHeight = (Integer) rowHeights.get(i);
            for (int j = 0; j < currentRow.size(); j++) {
                View child = (View) currentRow.get(j);
                // GONE children are skipped when placing, but they were counted in the row split
                // above, so their measured width can still cause a wrap.
                if (child.getVisibility() == View.GONE){
                    continue;
                }else{
                    MarginLayoutParams mar = (MarginLayoutParams) child.getLayoutParams();
                    // Container padding is not added here; the first child sits at the origin
                    // offset only by its own margins.
                    int cl = left + mar.leftMargin;
                    int ct = top + mar.topMargin;
                    child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                    left += child.getMeasuredWidth() + mar.rightMargin + mar.leftMargin;
                }
            }
            top += currentRowHeight;
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure records a provisional size, which the setMeasuredDimension call at the
        // end overrides.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 将最终的宽高经过处理进入setMeasureDimension()
        int width = 0;
        int height = 0;

        int childCount = getChildCount();
        // 每一行的宽度和高度
        int lineWidth = 0;
        int lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // measureChild does not subtract the child's margins from the available space; margins
            // are only added in the sums below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams mp = (MarginLayoutParams) child.getLayoutParams();

            // 每一个child所占的尺寸，包含其margin
            int childWidth = child.getMeasuredWidth() + mp.leftMargin + mp.rightMargin;
            int childHeight = child.getMeasuredHeight() + mp.topMargin + mp.bottomMargin;

            // 如果加上该child，当前行的宽度增加。
            // 如果总宽度超出最大宽度，则换行。
            if (lineWidth + childWidth > widthSize) {
                // 进行换行操作
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // 当前child是最后一个元素，计入最后一行。
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // 非EXACTLY模式时使用计算出的宽高
        width = (widthMode == MeasureSpec.EXACTLY) ? widthSize : width;
        height = (heightMode == MeasureSpec.EXACTLY) ? heightSize : height;
        setMeasuredDimension(width, height);
    }

}
