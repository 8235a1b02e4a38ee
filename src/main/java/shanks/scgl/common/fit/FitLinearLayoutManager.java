/*
 * Vertical linear layout manager for RecyclerView that catches IndexOutOfBoundsException thrown
 * while its children are laid out and logs it instead of letting it end the app.
 */
package shanks.scgl.common.fit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FitLinearLayoutManager extends LinearLayoutManager {

    public FitLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FitLinearLayoutManager(Context context){
        super(context);
    }

    public FitLinearLayoutManager(){
        //纵向布局，不反转
        super(null, RecyclerView.VERTICAL, false);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from the base layout pass
        // still propagates to the caller.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            Log.e("ShanksFit:", e.getMessage());
            e.printStackTrace();
        }
    }
}
