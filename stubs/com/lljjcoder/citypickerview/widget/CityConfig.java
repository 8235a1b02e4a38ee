// Stand-in for the city picker library (com.lljjcoder.citypickerview), written from the app's calls.
package com.lljjcoder.citypickerview.widget;

import android.content.Context;

/**
 * How CityPickerView looks and which province and city it starts on; made with its Builder.
 */
public class CityConfig {
    final Context context;
    final String titleTextColor;
    final int titleTextSize;
    final String confirmTextColor;
    final String cancelTextColor;
    final String textColor;
    final int textSize;
    final int padding;
    final String defaultProvince;
    final String defaultCity;
    final int visibleItems;
    final boolean provinceCyclic;
    final boolean cityCyclic;
    final boolean showBackground;

    CityConfig(Builder builder) {
        context = builder.context;
        titleTextColor = builder.titleTextColor;
        titleTextSize = builder.titleTextSize;
        confirmTextColor = builder.confirmTextColor;
        cancelTextColor = builder.cancelTextColor;
        textColor = builder.textColor;
        textSize = builder.textSize;
        padding = builder.padding;
        defaultProvince = builder.province;
        defaultCity = builder.city;
        visibleItems = builder.visibleItems;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        showBackground = builder.showBackground;
    }

    public String getDefaultProvinceName() {
        return defaultProvince;
    }

    public String getDefaultCityName() {
        return defaultCity;
    }

    public static class Builder {
        private final Context context;
        private String titleTextColor = "#585858";
        private int titleTextSize = 18;
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String textColor = "#585858";
        private int textSize = 18;
        private int padding = 5;
        /**
         * No district setting here, while the library's config also takes a default district.
         */
        private String province;
        private String city;
        private int visibleItems = 5;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean showBackground = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder titleTextSize(int sp) {
            titleTextSize = sp;
            return this;
        }

        public Builder confirmTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder textColor(String color) {
            textColor = color;
            return this;
        }

        public Builder textSize(int sp) {
            textSize = sp;
            return this;
        }

        public Builder itemPadding(int dp) {
            padding = dp;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            visibleItems = count;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder showBackground(boolean show) {
            showBackground = show;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
