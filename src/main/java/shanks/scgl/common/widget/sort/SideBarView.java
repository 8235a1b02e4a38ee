/*
 * Turns touches on a vertical strip of 28 indicator labels into a slot index, and reports that
 * slot's label text and mapped list position to a registered listener. Subclasses supply the label
 * texts and fill indexers through updateIndex, which maps each slot to a list position. A touch
 * down or move reports each newly entered slot. Lifting the finger clears the highlight and
 * reports null with -1. setIndicatorChangedListener must be called before the first touch, because
 * both touch branches call the listener directly.
 */
package shanks.scgl.common.widget.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import shanks.scgl.R;
import shanks.scgl.factory.presenter.SortContract;

/**
 * 右侧指示器滑动
 */

public abstract class SideBarView extends FrameLayout
{
    OnIndicatorChangedListener listener;
    TextView[] txtIndicators;
    LinearLayout laySideBar;
    int[] indexers;
    /**
     * The inflated strip must have exactly this many children, or init leaves the touch handling
     * unset.
     */
    final static int INDICATOR_COUNT=28;
    /**
     * Holds -1 while no slot is under the finger, so the first touch always reports.
     */
    int indicatorIndex=-1;
    public SideBarView(Context context)
    {
        this(context,null);
    }
    public SideBarView(Context context,AttributeSet attrs)
    {
        super(context,attrs);
        init(context);
        resetIndex();
    }
    /**
     * Fills every slot with -1, meaning no list position, until a subclass's updateIndex records
     * one.
     */
    public void resetIndex()
    {
        indexers=new int[INDICATOR_COUNT];
        for (int i = 0; i <INDICATOR_COUNT ; i++)
        {
            indexers[i]=-1;
        }
    }
    private void init(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.lay_sort_side_bar,this,true);
        laySideBar=(LinearLayout)findViewById(R.id.lay_sideBar);
        txtIndicators=new TextView[INDICATOR_COUNT];
        // With a mismatched child count, this returns before the labels are set and before the
        // touch listener is attached, so the strip stays inert.
        if (laySideBar.getChildCount()!=INDICATOR_COUNT)return;
        initIndicatorTxt();
        laySideBar.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {

                int height=getHeight();

                // Maps y linearly over this view's height. With height 560 and y 100, 100/560*28
                // truncates to slot 5.
                int pos=(int)(motionEvent.getY()/height*INDICATOR_COUNT);

                    switch (motionEvent.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:

                            // A repeated slot or a y above or below the view is ignored but still
                            // consumed, so dragging within one slot reports only once.
                            if (pos==indicatorIndex||pos<0||pos>=INDICATOR_COUNT)return true;

                            laySideBar.setBackgroundResource(R.drawable.ic_background_sidebar);

                            // This may be -1 when no list item was mapped to the slot; the
                            // listener receives it unchanged.
                            int listPos = indexers[pos];
                            listener.onIndicatorChanged(getIndicatorTxt(pos), listPos);
                            indicatorIndex = pos;
                            break;

                        // There is no break here, so control falls into the empty default.
                        case MotionEvent.ACTION_UP:
                            laySideBar.setBackgroundResource(0);
                            listener.onIndicatorChanged(null, -1);
                            indicatorIndex = -1;

                        default:

                    }
                return true;
            }
        });
    }
    public void setIndicatorChangedListener(OnIndicatorChangedListener listener)
    {
        this.listener=listener;
    }
    abstract String getIndicatorTxt(int index);
    abstract void initIndicatorTxt();
    public abstract void updateIndex(SortContract.Sortable data,int pos);
    public abstract String getIndexer(SortContract.Sortable data,int pos);
    public interface  OnIndicatorChangedListener
    {
        void onIndicatorChanged(String indicator,int pos);
    }
}
