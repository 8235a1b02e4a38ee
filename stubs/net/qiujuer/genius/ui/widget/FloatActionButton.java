// Stand-in for the Genius UI library (net.qiujuer.genius.ui), written from the app's calls.
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A round action button: an image button showing its src over its background.
 */
public class FloatActionButton extends AppCompatImageButton {
    public FloatActionButton(Context context) {
        super(context);
    }

    public FloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
