// Stand-in for the Genius UI library (net.qiujuer.genius.ui), written from the app's calls.
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A plain AppCompat button; its background (a level list in the layouts) shows its state.
 */
public class Button extends AppCompatButton {
    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
