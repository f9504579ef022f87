package com.autonavi.business.app.update;

public class AppUpdateInfo {

    /**
     * One file of an update hint's config: where to download it, its MD5, its type and its order.
     */
    public static class UpdateHintInfo {
        public String mURL;
        public String mMD5;
        public String mFileType;
        public String mOrderNum;
    }
}
