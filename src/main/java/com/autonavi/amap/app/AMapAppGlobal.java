package com.autonavi.amap.app;

import android.app.Application;

/**
 * Holds the running Application, handed over by the application when it is created.
 */
public class AMapAppGlobal {
    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }
}
