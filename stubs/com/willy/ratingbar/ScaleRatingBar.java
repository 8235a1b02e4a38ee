// Stand-in for the rating bar library (com.willy.ratingbar), written from the app's calls.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating bar the mark sheet uses; it behaves as BaseRatingBar.
 */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
