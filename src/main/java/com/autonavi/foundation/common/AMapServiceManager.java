package com.autonavi.foundation.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Services that the app makes available, one for each interface.
 */
public class AMapServiceManager {
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    public static synchronized <T> void register(Class<T> type, T service) {
        sServices.put(type, service);
    }

    /** The service made available for this interface, or null. */
    public static synchronized <T> T getService(Class<T> type) {
        return type.cast(sServices.get(type));
    }
}
