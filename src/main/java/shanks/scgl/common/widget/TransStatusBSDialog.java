/*
 * A bottom sheet dialog that, once created, clears the status bar colour, stretches its window to
 * the full screen and skips the collapsed state, so the sheet moves only between expanded and
 * hidden.
 */
package shanks.scgl.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet dialog with a transparent status bar that opens at full height.
 */
public class TransStatusBSDialog extends BottomSheetDialog {
    public TransStatusBSDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // With no window the method returns before any setting, so the behavior's skip-collapsed
        // flag is left as it was too.
        if (window == null) return;
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getBehavior().setSkipCollapsed(true);
    }
}
