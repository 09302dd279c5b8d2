/*
 * Serializable value that pairs a name with a list of HotCityData and exposes only getters, with
 * no setter or constructor for either field.
 */
package com.jr.jingren.adapter;

import com.jr.jingren.data.HotCityData;

import java.io.Serializable;
import java.util.ArrayList;

public class LocationData implements Serializable {
    private String name;
    private ArrayList<HotCityData> list;

    public String getName() {
        return name;
    }

    public ArrayList<HotCityData> getList() {
        return list;
    }
}
