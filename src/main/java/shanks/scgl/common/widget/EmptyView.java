/*
 * Builds its spinner and text in code and starts in the loading state. Every non-ok state goes
 * through show: the view becomes visible, the spinner runs only while loading, the text is set and
 * the bound views are hidden. triggerOk reverses this. The boolean helpers all route to
 * triggerOkOrEmpty, and setState maps the STATE constants to the trigger methods.
 */
package shanks.scgl.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

/**
 * The placeholder of the lists: a spinner and a line of text. While it shows a state the views
 * it is bound to are hidden; on ok it hides itself and shows them again. The screens set the
 * bound views under several names (bindViews, contentViews, ...); all of them are toggled.
 */
public class EmptyView extends LinearLayout implements LoadingView {
    public static final int STATE_OK = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_ERROR = 3;

    public View[] bindViews;
    public View[] contentViews;
    public View[] boundViews;
    public View[] dataViews;
    public View[] targetViews;

    private final Loading loading;
    private final TextView text;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 40 dp in pixels, e.g. 80 px at density 2.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        loading = new Loading(context);
        addView(loading, new LayoutParams(size, size));
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // During construction all the bound arrays are still null, so nothing is hidden. Views
        // assigned later change only at the next state change.
        triggerLoading();
    }

    private void show(boolean loadingVisible, @StringRes int strRes) {
        setVisibility(VISIBLE);
        loading.setVisibility(loadingVisible ? VISIBLE : GONE);
        // The spinner is stopped when hidden so it doesn't keep animating unseen.
        if (loadingVisible) loading.start();
        else loading.stop();
        text.setText(strRes);
        changeBindViews(GONE);
    }

    private void changeBindViews(int visible) {
        // Each of the five arrays is checked, and null arrays and null entries are skipped, so a
        // screen can fill any of them.
        for (View[] views : new View[][]{bindViews, contentViews, boundViews, dataViews, targetViews}) {
            if (views == null) continue;
            for (View view : views) {
                if (view != null) view.setVisibility(visible);
            }
        }
    }

    @Override
    public void triggerEmpty() {
        show(false, R.string.prompt_empty);
    }

    @Override
    public void triggerNetError() {
        show(false, R.string.error_network);
    }

    @Override
    public void triggerError(@StringRes int strRes) {
        show(false, strRes);
    }

    @Override
    public void triggerLoading() {
        show(true, R.string.prompt_loading);
    }

    @Override
    public void triggerOk() {
        loading.stop();
        setVisibility(GONE);
        changeBindViews(VISIBLE);
    }

    @Override
    public void triggerOkOrEmpty(boolean isOk) {
        // true shows the content and false shows prompt_empty with the bound views hidden.
        if (isOk) triggerOk();
        else triggerEmpty();
    }

    public void showOkOrEmpty(boolean isOk) {
        triggerOkOrEmpty(isOk);
    }

    public void showDataOrEmpty(boolean hasData) {
        triggerOkOrEmpty(hasData);
    }

    public void showContentOrEmpty(boolean hasContent) {
        triggerOkOrEmpty(hasContent);
    }

    /**
     * The argument means "has data": true shows the content, not the empty state.
     */
    public void showEmpty(boolean hasData) {
        triggerOkOrEmpty(hasData);
    }

    public void setEmpty(boolean hasData) {
        triggerOkOrEmpty(hasData);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_OK:
                triggerOk();
                break;
            case STATE_EMPTY:
                triggerEmpty();
                break;
            case STATE_LOADING:
                triggerLoading();
                break;
            // STATE_ERROR and any unknown value both show the network error text.
            default:
                triggerNetError();
        }
    }
}
