/*
 * Sets up process-wide state when the application starts. It publishes itself through
 * AMapAppGlobal and registers a preferences service with AMapServiceManager. On Android 8 and
 * later it also creates the notification channel that pushed messages are posted to. Subclasses
 * supply the configuration and may turn on immersive mode.
 */
package com.autonavi.business.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.business.map.sp.IMapSharedPreferences;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.utils.MapSharePreference;
import com.autonavi.minimap.common.R;

/**
 * 地图application基类
 */
public abstract class BaseMapApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AMapAppGlobal.setApplication(this);
        // Each lookup builds a MapSharePreference, which opens its file through AMapAppGlobal, so
        // it relies on the application set on the line above.
        AMapServiceManager.register(IMapSharedPreferences.class, name -> new MapSharePreference(name).sharedPrefs());
        // On Android 8 and later PushManager's notifications show only on a channel that already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // PushManagerTest expects posted notifications to carry this channel id.
            nm.createNotificationChannel(new NotificationChannel("100000",
                    getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public boolean isSupportImmersive() {
        return false;
    }

    public abstract ApplicationConfig getApplicationConfig();
}
