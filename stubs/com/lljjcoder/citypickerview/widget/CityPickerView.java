// Stand-in for the city picker library (com.lljjcoder.citypickerview), written from the app's calls.
package com.lljjcoder.citypickerview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lljjcoder.citypickerview.model.CityBean;
import com.lljjcoder.citypickerview.model.ProvinceBean;
import com.lljjcoder.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom popup with a province wheel and a city wheel, a cancel and a confirm button. The
 * provinces and cities come from the asset CITY_DATA_ASSET, a JSON array of
 * {"name": province, "cityList": [{"name": city}, ...]}; without it the picker offers only the
 * configured province and city.
 */
public class CityPickerView {
    public static final String CITY_DATA_ASSET = "china_city_data.json";

    private final CityConfig config;
    private final Context context;
    private final PopupWindow popupWindow;
    private final View root;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final ProvinceBean[] provinces;
    private OnCityItemClickListener listener;

    public CityPickerView(CityConfig config) {
        this.config = config;
        this.context = config.context;
        this.provinces = loadProvinces();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(android.R.string.cancel, config.cancelTextColor);
        TextView confirm = button(android.R.string.ok, config.confirmTextColor);
        View space = new View(context);
        titleBar.addView(cancel);
        titleBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        titleBar.addView(confirm);
        layout.addView(titleBar);

        // Only province and city wheels here; the library's picker can also show a district wheel.
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = new WheelView(context);
        cityWheel = new WheelView(context);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(wheels);
        root = layout;

        provinceWheel.setVisibleItems(config.visibleItems);
        cityWheel.setVisibleItems(config.visibleItems);
        provinceWheel.setCyclic(config.provinceCyclic);
        cityWheel.setCyclic(config.cityCyclic);
        provinceWheel.setViewAdapter(adapter(provinces));
        provinceWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean province = provinces.length == 0 ? null
                        : provinces[provinceWheel.getCurrentItem()];
                CityBean city = null;
                if (province != null && !province.getCityList().isEmpty()) {
                    city = province.getCityList().get(cityWheel.getCurrentItem());
                }
                hide();
                if (listener != null) listener.onSelected(province, city);
            }
        });
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Turns the wheels to the configured province and city and shows the popup at the bottom.
     */
    public void showCityPicker() {
        if (popupWindow.isShowing()) return;
        int provinceIndex = indexOf(provinces, config.defaultProvince);
        if (provinceIndex != -1) provinceWheel.setCurrentItem(provinceIndex);
        updateCities();
        if (provinceIndex != -1) {
            List<CityBean> cities = provinces[provinceIndex].getCityList();
            int cityIndex = indexOf(cities.toArray(new CityBean[0]), config.defaultCity);
            if (cityIndex != -1) cityWheel.setCurrentItem(cityIndex);
        }
        if (config.showBackground) setBackgroundAlpha(0.5f);
        View parent = context instanceof Activity
                ? ((Activity) context).getWindow().getDecorView() : root;
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void hide() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    private void updateCities() {
        List<CityBean> cities = provinces.length == 0 ? new ArrayList<CityBean>()
                : provinces[provinceWheel.getCurrentItem()].getCityList();
        cityWheel.setViewAdapter(adapter(cities.toArray(new CityBean[0])));
    }

    private <T> ArrayWheelAdapter<T> adapter(T[] items) {
        ArrayWheelAdapter<T> adapter = new ArrayWheelAdapter<>(context, items);
        adapter.setTextColor(Color.parseColor(config.textColor));
        adapter.setTextSize(config.textSize);
        adapter.setPadding(config.padding);
        return adapter;
    }

    private TextView button(int text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleTextSize);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void setBackgroundAlpha(float alpha) {
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    /** The index of the first item whose name contains name, or -1. */
    private static int indexOf(Object[] items, String name) {
        if (TextUtils.isEmpty(name)) return -1;
        for (int i = 0; i < items.length; i++) {
            if (String.valueOf(items[i]).contains(name)) return i;
        }
        return -1;
    }

    private ProvinceBean[] loadProvinces() {
        List<ProvinceBean> list = new ArrayList<>();
        try (InputStream in = context.getAssets().open(CITY_DATA_ASSET)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) bytes.write(buffer, 0, read);
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(object.getString("name"));
                JSONArray cities = object.optJSONArray("cityList");
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    province.getCityList().add(new CityBean(cities.getJSONObject(j).getString("name")));
                }
                list.add(province);
            }
        } catch (IOException | org.json.JSONException e) {
            list.clear();
            if (!TextUtils.isEmpty(config.defaultProvince)) {
                ProvinceBean province = new ProvinceBean(config.defaultProvince);
                if (!TextUtils.isEmpty(config.defaultCity)) {
                    province.getCityList().add(new CityBean(config.defaultCity));
                }
                list.add(province);
            }
        }
        return list.toArray(new ProvinceBean[0]);
    }
}
