// Stand-in for the Genius UI library (net.qiujuer.genius.ui), written from the app's calls.
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring progress indicator. start() spins an arc until stop(); setProgress(float) (0..1) fills
 * the ring when it is not spinning. Wrapped, it measures 32dp square.
 */
public class Loading extends View {
    private static final long FRAME_DELAY = 16;
    private static final float SWEEP_WHILE_RUNNING = 90;
    private static final int DEFAULT_SIZE_DP = 32;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int foregroundColor = Color.DKGRAY;
    private float progress;
    private float angle;
    private boolean running;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            angle = (angle + 6) % 360;
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The Genius view reads its own layout attributes, such as colours and auto-run; this stub
     * hands them only to View, so they are ignored.
     */
    public Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void start() {
        if (running) return;
        running = true;
        removeCallbacks(spin);
        post(spin);
    }

    public void stop() {
        running = false;
        removeCallbacks(spin);
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        paint.setColor(foregroundColor);
        if (running) {
            canvas.drawArc(oval, angle, SWEEP_WHILE_RUNNING, false, paint);
        } else if (progress > 0) {
            canvas.drawArc(oval, -90, 360 * progress, false, paint);
        }
    }
}
