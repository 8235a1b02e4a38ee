// Stand-in for the city picker library (com.lljjcoder.citypickerview), written from the app's calls.
package com.lljjcoder.citypickerview.widget;

import com.lljjcoder.citypickerview.model.CityBean;
import com.lljjcoder.citypickerview.model.ProvinceBean;

/**
 * Told which province and city were confirmed in CityPickerView, or that it was cancelled.
 */
public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city) {
    }

    public void onCancel() {
    }
}
