/*
 * Manages the local files behind update hints, and records whether an APK download ran on Wi-Fi.
 * Each order number gets its own folder under the map base storage. A downloaded file counts as
 * complete only if it exists there and its MD5 matches the configured one. getNativeFilePath
 * builds on that check to return a displayable path, extracting Lottie archives the first time
 * they are asked for. The Wi-Fi flags are written through MapSharePreference and read back through
 * the IMapSharedPreferences service, both asking for the store named "SharedPreferences".
 */
package com.autonavi.business.app.update.config.downloader;

import android.text.TextUtils;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.business.app.update.AppUpdateInfo;
import com.autonavi.business.map.sp.IMapSharedPreferences;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.utils.FileUtil;
import com.autonavi.foundation.utils.MapSharePreference;
import com.autonavi.foundation.utils.NetworkUtil;
import com.autonavi.utils.encrypt.MD5Util;
import com.autonavi.utils.io.ZipUtil;

import java.io.File;
import java.util.List;

/**
 * 升级配置文件下载工具帮助类
 */

public class UpdateHintConfigDownloaderHelper {
    /**
     * These are matched against mFileType in getNativeFilePath: STATIC, GIF and VIDEO resolve to
     * the downloaded file itself, and LOTTIE resolves to a data file extracted from it.
     */
    public static final String UPDATE_CONFIG_FILE_TYPE_STATIC = "STATIC";
    public static final String UPDATE_CONFIG_FILE_TYPE_GIF = "GIF";
    public static final String UPDATE_CONFIG_FILE_TYPE_VIDEO = "VIDEO";
    public static final String UPDATE_CONFIG_FILE_TYPE_LOTTIE = "LOTTIE";
    /**
     * This is the key prefix; the full key is prefix + upper-cased order number + phase flag, so
     * order "ab12" at the end phase gives "new_update_hint_config_file_download_apk_is_wifiAB121".
     */
    public static final String SP_KEY_UPDATE_HINT_CONFIG_FILE_DOWNLOAD_APK_IS_WIFI = "new_update_hint_config_file_download_apk_is_wifi";
    /**
     * Only these two phase values are accepted by addDownloadrApkWiFiFlag and
     * isDownloaderApkWithWiFiFlag; any other value is ignored or read as false.
     */
    public static final int APK_DOWNLOAD_START_WIFI_FALG = 0;
    public static final int APK_DOWNLOAD_END_WIFI_FALG = 1;

    /**
     * The order number is appended below this folder, so each order's files stay separate.
     */
    private static final String CONFIG_FOLDER = "/lvcheng/updateConfig/";
    private static final String LOTTIE_DATA_SUFFIX = ".json";
    private static final String LOTTIE_IMAGE_FOLDER = "images";

    /***
     * 获取缓存路径
     *
     * @return path
     */
    public static String prepareConfigPath(String orderNum) {
        // Stays "" when no base storage is available; getLottieImagePath then yields just
        // "images/".
        String path = "";
        String dir = FileUtil.getMapBaseStorage(AMapAppGlobal.getApplication());
        if (!TextUtils.isEmpty(dir)) {
            path = dir + CONFIG_FOLDER + orderNum + File.separator;
            File file = new File(path);
            if (!file.exists()) {
                try {
                    // The result of mkdirs is not checked, so the path is returned whether or not
                    // the folder could be created.
                    file.mkdirs();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * 当前apk下载时是否是wifi环境
     * 已经下载完成之后记录Apk是否是wifi下载
     *
     * @param type     APK_DOWNLOAD_START_WIFI_FALG 开始记录apk是否是wifi下载；APK_DOWNLOAD_END_WIFI_FALG 记录apk下载完成是否是wifi环境
     */
    public static void addDownloadrApkWiFiFlag(String orderNum, int type) {
        // An empty order number or an unknown phase stores nothing.
        if (TextUtils.isEmpty(orderNum) || (type != APK_DOWNLOAD_START_WIFI_FALG && type != APK_DOWNLOAD_END_WIFI_FALG)) {
            return;
        }
        boolean isWifi = false;
        // 1 表示wifi网络
        if (1 == NetworkUtil.getCheckNetWork(AMapAppGlobal.getApplication())) {
            isWifi = true;
        }
        MapSharePreference sharePreference = new MapSharePreference("SharedPreferences");
        // Upper-casing makes the key independent of the order number's case; apply() writes
        // asynchronously.
        sharePreference.sharedPrefs().edit().putBoolean(SP_KEY_UPDATE_HINT_CONFIG_FILE_DOWNLOAD_APK_IS_WIFI + orderNum.toUpperCase() + type, isWifi).apply();
    }

    /**
     * 是否是wifi环境下进行的下载
     */
    public static boolean isDownloaderApkWithWiFiFlag(String orderNum, int type) {
        if (TextUtils.isEmpty(orderNum) || (type != APK_DOWNLOAD_START_WIFI_FALG && type != APK_DOWNLOAD_END_WIFI_FALG)) {
            return false;
        }
        boolean isWifi = false;
        IMapSharedPreferences preference = AMapServiceManager.getService(IMapSharedPreferences.class);
        if (null != preference) {
            // A missing key or an absent service both read as false, so an unknown state counts as
            // not Wi-Fi.
            isWifi = preference.getSharedPreferences("SharedPreferences").getBoolean(SP_KEY_UPDATE_HINT_CONFIG_FILE_DOWNLOAD_APK_IS_WIFI + orderNum.toUpperCase() + type, false);
        }
        return isWifi;
    }

    /**
     * 解压文件
     */
    public static boolean unZipFile(String sourceFile, String decompressionDir) {
        boolean result = false;
        try {
            ZipUtil.decompress(sourceFile, decompressionDir);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断配置中所有带下载地址和md5的文件是否都已下载完成
     */
    public static boolean isUpdateConfigReady(String dir, List<AppUpdateInfo.UpdateHintInfo> list) {
        // An empty list is never ready.
        if (TextUtils.isEmpty(dir) || list == null || list.size() == 0) {
            return false;
        }
        File folder = new File(dir);
        // The path must exist and be a directory.
        if (!(folder.exists() && !folder.isFile())) {
            return false;
        }
        boolean result = true;
        // Entries lacking either a URL or an MD5 are skipped, so a list where every entry lacks
        // one yields true. The loop stops at the first incomplete file.
        for (AppUpdateInfo.UpdateHintInfo info : list) {
            if (!TextUtils.isEmpty(info.mURL) && !TextUtils.isEmpty(info.mMD5)) {
                result = isFileDownLoadComplete(dir, info);
                if (!result) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 不同type文件返回内容不同，lottie下载时会下载数据文件和image，此处只返回数据文件路径
     */
    public static String getNativeFilePath(String dir, AppUpdateInfo.UpdateHintInfo info) {
        String filePath = "";
        if (!TextUtils.isEmpty(dir) && null != info) {
            //文件已经下载完成，在文件路径为dir的文件夹下面
            if (isFileDownLoadComplete(dir, info)) {
                switch (info.mFileType) {
                    case UPDATE_CONFIG_FILE_TYPE_STATIC:
                    case UPDATE_CONFIG_FILE_TYPE_GIF:
                    case UPDATE_CONFIG_FILE_TYPE_VIDEO:
                        filePath = dir + getFileName(info.mURL, true);
                        break;
                    case UPDATE_CONFIG_FILE_TYPE_LOTTIE:
                        // For Lottie the downloaded file is the zip. The data file is named after
                        // the order number and is extracted into the same folder the first time it
                        // is asked for; "" when that fails or the archive holds no such file.
                        filePath = dir + info.mOrderNum + LOTTIE_DATA_SUFFIX;
                        File file = new File(filePath);
                        if (!file.exists()) {
                            //文件不存在，解压缩压缩包
                            String zipPath = dir + getFileName(info.mURL, true);
                            // The file is checked again after extraction, because the archive may
                            // not contain a file named after the order number.
                            if (!unZipFile(zipPath, dir) || !file.exists()) {
                                filePath = "";
                            }
                        }
                        break;
                    // An unrecognised type returns "".
                    default:
                        break;
                }
            }
        }
        return filePath;
    }

    /**
     * 获取lottie数据的图片文件夹
     */
    public static String getLottieImagePath(String orderNum) {
        // Calling prepareConfigPath here also creates the order folder as a side effect.
        return prepareConfigPath(orderNum) + LOTTIE_IMAGE_FOLDER + File.separator;
    }

    /**
     * 文件是否下载完成
     */
    protected static boolean isFileDownLoadComplete(String disk, AppUpdateInfo.UpdateHintInfo info) {
        if ((null != info) && !TextUtils.isEmpty(info.mURL)) {
            // disk must end with a separator; prepareConfigPath supplies one.
            String fileName = disk + getFileName(info.mURL, true);
            File file = new File(fileName);
            //根据文件路径判断文件是否存在
            if (!file.exists()) {
                return false;
            }
            //判断文件有效性
            if (!isFileLegal(file, info.mMD5)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据下载连接给出文件名称
     */
    public static String getFileName(String url, boolean hasSuffix) {
        String fileName = "";
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int separatorIndex = url.lastIndexOf(File.separator);
        try {
            if (separatorIndex >= 0) {
                if (hasSuffix) {
                    fileName = url.substring(separatorIndex + 1);
                } else {
                    int dotIndex = url.lastIndexOf(".");
                    fileName = url.substring(separatorIndex + 1, dotIndex);
                }
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
        return fileName;
    }

    /**
     * 判断文件是否损坏，resultMd5是期望的md5码
     */
    public static boolean isFileLegal(File file, String resultMd5) {
        boolean result = true;
        if (null == file || !file.exists()) {
            return false;
        }
        // An empty expected MD5 makes the file illegal, so a file without an MD5 is never
        // complete.
        if (TextUtils.isEmpty(resultMd5)) {
            return false;
        }
        String fileMd5 = MD5Util.getFileMD5(file);
        // The comparison ignores case, so upper- and lower-case hex digests both match.
        if (resultMd5.equalsIgnoreCase(fileMd5)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The body is empty, so every message passed here is discarded.
     */
    public static void log(String tag, String msg) {
    }
}
