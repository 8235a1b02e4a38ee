// Stand-in for the city picker library (com.lljjcoder.citypickerview), written from the app's calls.
package com.lljjcoder.citypickerview.widget.wheel.adapters;

import android.content.Context;

/**
 * The items a WheelView shows, as their toString() texts, with the text colour, size (sp) and
 * padding (dp) the wheel draws them in.
 */
public class ArrayWheelAdapter<T> {
    private final Context context;
    private final T[] items;
    private int textColor = 0xFF585858;
    private int textSize = 18;
    private int padding = 5;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public int getItemsCount() {
        return items.length;
    }

    public T getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    public CharSequence getItemText(int index) {
        T item = getItem(index);
        return item == null ? null : item.toString();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
