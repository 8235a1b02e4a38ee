// Stand-in for the city picker library (com.lljjcoder.citypickerview), written from the app's calls.
package com.lljjcoder.citypickerview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A province, by name, with its cities.
 */
public class ProvinceBean {
    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean() {
    }

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
