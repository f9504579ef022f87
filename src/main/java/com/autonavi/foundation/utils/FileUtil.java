package com.autonavi.foundation.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /** The app's external files folder, "" when there is none. */
    public static String getMapBaseStorage(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
