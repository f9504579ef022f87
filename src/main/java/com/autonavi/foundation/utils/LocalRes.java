package com.autonavi.foundation.utils;

public class LocalRes {
    /** True when the app runs as the SDK project instead of the main one. */
    public static boolean isSDK;
}
