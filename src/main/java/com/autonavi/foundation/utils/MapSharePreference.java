/*
 * Names one preferences file and opens it in private mode from the application held by
 * AMapAppGlobal, so it works only after that application has been set.
 */
package com.autonavi.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.amap.app.AMapAppGlobal;

public class MapSharePreference {
    private final String mName;

    public MapSharePreference(String name) {
        mName = name;
    }

    /** The application's preferences file of this name. */
    public SharedPreferences sharedPrefs() {
        return AMapAppGlobal.getApplication().getSharedPreferences(mName, Context.MODE_PRIVATE);
    }
}
