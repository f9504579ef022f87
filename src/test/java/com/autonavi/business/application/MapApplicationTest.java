/*
 * Checks, under Robolectric, the application declared in the manifest. Startup must publish the
 * app globally, register the preferences service, create the push channel, and let the map screen
 * open. The tests also cover how the config is chosen for the main and SDK projects, and how
 * ApplicationConfig getters handle keys that are missing or empty.
 */
package com.autonavi.business.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.business.activity.NewMapActivity;
import com.autonavi.business.map.sp.IMapSharedPreferences;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.utils.LocalRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MapApplicationTest {

    @Test
    public void startsFromManifestAndOpensTheMap() {
        // Robolectric builds the manifest's application class, so the cast checks that
        // MapApplication is the one declared.
        MapApplication app = (MapApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AMapAppGlobal.getApplication());
        assertNotNull(AMapServiceManager.getService(IMapSharedPreferences.class));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("100000"));
        assertNotNull(Robolectric.buildActivity(NewMapActivity.class).setup().get());
    }

    @Test
    public void mainProjectConfig() {
        MapApplication app = (MapApplication) RuntimeEnvironment.getApplication();
        // Set to true first so the assertion below shows that getApplicationConfig itself writes
        // the flag, setting false for the main project.
        LocalRes.isSDK = true;
        ApplicationConfig config = app.getApplicationConfig();
        assertFalse(LocalRes.isSDK);
        assertTrue(app.isSupportImmersive());
        assertEquals("YOUR_EM_APP_KEY", config.getEmAppKey());
        assertEquals("YOUR_CLOUD_PUSH_APP_KEY", config.getCloudPushAppKey());
        assertEquals("1", config.getOppoPushSecret());
        assertEquals("YOUR_DINGTALK_APP_ID", config.getDingTalkAppId());
    }

    @Test
    public void sdkProjectGetsItsOwnConfig() {
        final ApplicationConfig own = new ApplicationConfig();
        // Overriding isSdk and getConfig shows that the SDK path returns whatever getConfig gives,
        // unchanged, and sets LocalRes.isSDK to true.
        MapApplication sdk = new MapApplication() {
            @Override
            protected boolean isSdk() {
                return true;
            }

            @Override
            protected ApplicationConfig getConfig() {
                return own;
            }
        };
        assertSame(own, sdk.getApplicationConfig());
        assertTrue(LocalRes.isSDK);
    }

    @Test
    public void gettersReplaceMissingKeys() {
        ApplicationConfig config = new ApplicationConfig();
        assertEquals("", config.getWechatAppId());
        assertEquals("", config.getWechatAppId());
        // Two reads of the missing WeChat id leave a single log line under the tag
        // "ApplicationConfig".
        assertEquals(1, ShadowLog.getLogsForTag("ApplicationConfig").size());
        config.setTecentAppId("");
        // An id explicitly set to "" reads back as "" and adds no log line.
        assertEquals("", config.getTecentAppId());
        assertEquals(1, ShadowLog.getLogsForTag("ApplicationConfig").size());
        assertEquals("YOUR_DEFAULT_EM_APP_KEY", config.getEmAppKey());
        config.setAmapOpenSdkKey("");
        // An empty Amap key falls back to a default instead of staying empty.
        assertEquals("YOUR_AMAP_OPEN_SDK_KEY", config.getAmapOpenSdkKey());
    }
}
