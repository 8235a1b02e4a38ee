// Stand-in for the city picker library (com.lljjcoder.citypickerview), written from the app's calls.
package com.lljjcoder.citypickerview.widget.wheel;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.lljjcoder.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

/**
 * A scroll wheel over an ArrayWheelAdapter, on Android's NumberPicker. The number of visible
 * items is kept but the NumberPicker always shows three.
 */
public class WheelView extends NumberPicker {

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public ArrayWheelAdapter<?> getViewAdapter() {
        return adapter;
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            CharSequence text = adapter.getItemText(i);
            texts[i] = text == null ? "" : text.toString();
        }
        // The displayed values must never be shorter than the range, so clear them first.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
        setWrapSelectorWheel(cyclic);
        // Before Android 10 the adapter's text colour and size are ignored here, whereas the
        // library's wheel draws items with them on any version.
        if (adapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(adapter.getTextColor());
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize(),
                    getResources().getDisplayMetrics()));
        }
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        if (index >= getMinValue() && index <= getMaxValue()) {
            setValue(index);
        }
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /**
     * Each call replaces the previous listener, because NumberPicker holds only one, unlike the
     * library's WheelView, which keeps a list and notifies every listener added.
     */
    public void addChangingListener(final OnWheelChangedListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onChanged(WheelView.this, oldVal, newVal);
            }
        });
    }
}
