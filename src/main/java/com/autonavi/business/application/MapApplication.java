/*
 * Decides where the application's ApplicationConfig comes from. A subclass that returns true from
 * isSdk supplies its own through getConfig; otherwise a config is built here from fixed values.
 * Each call also sets the global LocalRes.isSDK flag to match.
 */
package com.autonavi.business.application;

import com.autonavi.foundation.utils.LocalRes;

/**
 * 地图application
 */
public class MapApplication extends BaseMapApplication {

    @Override
    public boolean isSupportImmersive(){
        return true;
    }
    /**
     * 是否是sdk独立工程，子工程通过重写此方法来告知当前工程性质
     */
    protected boolean isSdk() {
        return false;
    }

    /**
     * 获取sdk独立工程需要配置的app信息，子工程重写此方法返回配置信息
     */
    protected ApplicationConfig getConfig() {
        // If an SDK subclass does not override this, getApplicationConfig returns null.
        return null;
    }

    /**
     * 这种是主工程配置方式，请自行更改为自己项目的配置数据
     */
    @Override
    public ApplicationConfig getApplicationConfig() {
        ApplicationConfig applicationConfig;
        if (isSdk()) {
            // The global flag is reset on every call, before the config is obtained.
            LocalRes.isSDK = true;
            applicationConfig = getConfig();
        } else {
            LocalRes.isSDK = false;
            applicationConfig = new ApplicationConfig();
            applicationConfig.setEmAppKey("YOUR_EM_APP_KEY");  //云信key
            applicationConfig.setCloudPushAppKey("YOUR_CLOUD_PUSH_APP_KEY");//阿里云推送key
            applicationConfig.setCloudPushAppSecret("YOUR_CLOUD_PUSH_APP_SECRET");
            applicationConfig.setXiaomiPushId("YOUR_XIAOMI_PUSH_ID");
            applicationConfig.setXiaomiPushKey("YOUR_XIAOMI_PUSH_KEY");
            applicationConfig.setOppoPushKey("1");//oppo
            applicationConfig.setOppoPushSecret("1");
            applicationConfig.setWechatAppId("YOUR_WECHAT_APP_ID");//微信
            applicationConfig.setTecentAppId("YOUR_TENCENT_APP_ID");//腾讯
            applicationConfig.setDingTalkAppId("YOUR_DINGTALK_APP_ID");//钉钉
            applicationConfig.setAmapOpenSdkKey("YOUR_AMAP_OPEN_SDK_KEY");//地图开放sdk的key
        }
        return applicationConfig;
    }
}
