/*
 * A white-on-red pill built entirely in the constructor, hidden until a positive count is set.
 * bindTarget places the badge in a FrameLayout over the target. Gravity and margins are stored in
 * fields and applied by applyLayout only once the badge holds FrameLayout params. Values set
 * before bindTarget are therefore applied when it binds.
 */
package shanks.scgl.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A red count bubble laid over a target view (bottom navigation items, Me entries). A count of
 * 0 hides it.
 */
public class BadgeView extends AppCompatTextView {
    private int badgeGravity = Gravity.TOP | Gravity.END;
    private int marginX, marginY;
    private int number;

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // dp converts to pixels, so at density 2 the padding is 8 px and the minimum size 32 × 32
        // px. The 8 dp corner radius is half the minimum height, which rounds the ends.
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(8));
        setBackground(bg);
        setVisibility(GONE);
    }

    private int dp(float v) {
        // The product is truncated: at density 1.5, dp(4) is 6 and dp(8) is 12.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    /**
     * Puts the badge over the target: into the target itself when it is a FrameLayout, else into
     * a FrameLayout that takes the target's place in its parent.
     */
    public BadgeView bindTarget(View target) {
        // Removing the badge from its old host lets a second bind move it; a wrapper created by
        // the earlier bind stays in place.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        FrameLayout host;
        if (target instanceof FrameLayout) {
            host = (FrameLayout) target;
        } else {
            // The target must already sit in a ViewGroup; a null parent throws
            // NullPointerException here.
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            host = new FrameLayout(getContext());
            // The wrapper takes the target's index and layout params, so the parent lays it out
            // exactly as it did the target, and the target then fills the wrapper.
            parent.addView(host, index, lp);
            host.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        applyLayout();
        return this;
    }

    public int getBadgeNumber() {
        return number;
    }

    public void setBadgeNumber(int number) {
        this.number = number;
        // 7 shows "7" and 100 shows "99+". Zero or a negative count still sets the text but hides
        // the badge.
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number > 0 ? VISIBLE : GONE);
    }

    /**
     * 0 stands for the default corner, top end.
     */
    public void setBadgeGravity(int gravity) {
        badgeGravity = gravity == 0 ? Gravity.TOP | Gravity.END : gravity;
        applyLayout();
    }

    public void setBadgeMargin(float x, float y) {
        marginX = dp(x);
        marginY = dp(y);
        applyLayout();
    }

    public void setGravityOffset(float x, float y) {
        // Same as setBadgeMargin: both values are margins in dp.
        setBadgeMargin(x, y);
    }

    private void applyLayout() {
        // Before bindTarget the params are not FrameLayout params, so the stored values wait for
        // the bind.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = badgeGravity;
        // The same margins go on both opposite sides, so they take effect on whichever edges the
        // gravity touches.
        lp.setMargins(marginX, marginY, marginX, marginY);
        setLayoutParams(lp);
    }
}
