/*
 * Receives the chosen region; isCity tells a city from a province.
 */
package com.jr.jingren.interfaces;

import com.jr.jingren.data.CityData;

/**
 * 城市选择回调
 */
public interface OnCityPopListener {
    void cityPop(boolean isCity, CityData cityData);
}
