/*
 * Holds the application's third-party keys and IDs: social login and share IDs, push credentials,
 * a messaging key and the map open SDK key. Each getter replaces a null value with a fallback,
 * logs an error, and stores the fallback so later calls return it without logging. Most fields
 * fall back to "". emAppKey falls back to a fixed non-empty default. amapOpenSdkKey also replaces
 * an empty string, and does so without logging. Setters accept any value, including null, which
 * the next get turns back into the fallback.
 */
package com.autonavi.business.application;

import android.text.TextUtils;

import com.autonavi.common.utils.Logs;

public class ApplicationConfig {
    private static final String TAG = "ApplicationConfig";

    /**
     * MapApplication fills all these fields in the non-SDK case; in SDK mode they come from the
     * subclass's getConfig.
     */
    private String dingTalkAppId;       //钉钉appid
    private String wechatAppId;         //微信appid
    private String tecentAppId;         //腾讯appid

    private String cloudPushAppKey;     //阿里云推送AppKey
    private String cloudPushAppSecret;  //阿里云推送AppSecret

    private String xiaomiPushId;        //小米推送AppId
    private String xiaomiPushKey;       //小米推送AppKey
    private String oppoPushKey;         //oppo推送AppKey
    private String oppoPushSecret;      //oppo推送AppSecret

    private String emAppKey;      //环信appKey
    private String amapOpenSdkKey;//地图开放sdk的key
    public String getDingTalkAppId() {
        if (dingTalkAppId == null) {
            Logs.e(TAG, "DingTalkAppId must not null!");
            // The fallback is written back, so the error is logged once per null value unless a
            // setter stores null again.
            dingTalkAppId = "";
        }
        return dingTalkAppId;
    }

    public void setDingTalkAppId(String dingTalkAppId) {
        this.dingTalkAppId = dingTalkAppId;
    }

    public String getWechatAppId() {
        if (wechatAppId == null) {
            Logs.e(TAG, "WechatAppId must not null!");
            wechatAppId = "";
        }
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public String getTecentAppId() {
        if (tecentAppId == null) {
            Logs.e(TAG, "TecentAppId must not null!");
            tecentAppId = "";
        }
        return tecentAppId;
    }

    public void setTecentAppId(String tecentAppId) {
        this.tecentAppId = tecentAppId;
    }

    public String getCloudPushAppKey() {
        if (cloudPushAppKey == null) {
            Logs.e(TAG, "CloudPushAppKey must not null!");
            cloudPushAppKey = "";
        }
        return cloudPushAppKey;
    }

    public void setCloudPushAppKey(String cloudPushAppKey) {
        this.cloudPushAppKey = cloudPushAppKey;
    }

    public String getCloudPushAppSecret() {
        if (cloudPushAppSecret == null) {
            Logs.e(TAG, "CloudPushAppSecret must not null!");
            cloudPushAppSecret = "";
        }
        return cloudPushAppSecret;
    }

    public void setCloudPushAppSecret(String cloudPushAppSecret) {
        this.cloudPushAppSecret = cloudPushAppSecret;
    }

    public String getXiaomiPushId() {
        if (xiaomiPushId == null) {
            Logs.e(TAG, "XiaomiPushId must not null!");
            xiaomiPushId = "";
        }
        return xiaomiPushId;
    }

    public void setXiaomiPushId(String xiaomiPushId) {
        this.xiaomiPushId = xiaomiPushId;
    }

    public String getXiaomiPushKey() {
        if (xiaomiPushKey == null) {
            Logs.e(TAG, "XiaomiPushKey must not null!");
            xiaomiPushKey = "";
        }
        return xiaomiPushKey;
    }

    public void setXiaomiPushKey(String xiaomiPushKey) {
        this.xiaomiPushKey = xiaomiPushKey;
    }

    public String getOppoPushKey() {
        if (oppoPushKey == null) {
            Logs.e(TAG, "OppoPushKey must not null!");
            oppoPushKey = "";
        }
        return oppoPushKey;
    }

    public void setOppoPushKey(String oppoPushKey) {
        this.oppoPushKey = oppoPushKey;
    }

    public String getOppoPushSecret() {
        if (oppoPushSecret == null) {
            Logs.e(TAG, "OppoPushSecret must not null!");
            oppoPushSecret = "";
        }
        return oppoPushSecret;
    }

    public void setOppoPushSecret(String oppoPushSecret) {
        this.oppoPushSecret = oppoPushSecret;
    }

    public String getEmAppKey() {
        if (emAppKey == null) {
            Logs.e(TAG, "EmAppKey must not null!");
            // Unlike the other getters, this fallback is a fixed non-empty key rather than "".
            emAppKey = "YOUR_DEFAULT_EM_APP_KEY";
        }
        return emAppKey;
    }

    public void setEmAppKey(String emAppKey) {
        this.emAppKey = emAppKey;
    }

    public String getAmapOpenSdkKey() {
        // TextUtils.isEmpty also catches "", and no error is logged, unlike the other getters.
        if (TextUtils.isEmpty(amapOpenSdkKey)) {
            amapOpenSdkKey = "YOUR_AMAP_OPEN_SDK_KEY";
        }
        return amapOpenSdkKey;
    }

    public void setAmapOpenSdkKey(String amapOpenSdkKey) {
        this.amapOpenSdkKey = amapOpenSdkKey;
    }
}
