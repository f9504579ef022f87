package com.autonavi.services.push.notification.util;

import com.autonavi.foundation.utils.MapSharePreference;

public class PushConfig {
    /** The user's push switch, on when it was never set. */
    public static boolean getPushEnable() {
        return new MapSharePreference("SharedPreferences").sharedPrefs().getBoolean("push_enable", true);
    }
}
