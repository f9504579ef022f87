/*
 * Service interface that hands out a named SharedPreferences; the application registers one with
 * AMapServiceManager.
 */
package com.autonavi.business.map.sp;

import android.content.SharedPreferences;

public interface IMapSharedPreferences {
    SharedPreferences getSharedPreferences(String name);
}
