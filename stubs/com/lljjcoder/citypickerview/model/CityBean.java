// Stand-in for the city picker library (com.lljjcoder.citypickerview), written from the app's calls.
package com.lljjcoder.citypickerview.model;

/**
 * A city, by name.
 */
public class CityBean {
    private String name;

    public CityBean() {
    }

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
