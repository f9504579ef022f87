/*
 * Checks, under Robolectric, how PushManager turns push messages into notifications. The tests
 * cover the stored push switch, the notification's text, icon, channel and auto-cancel flag, and
 * the intent that opens the map screen. They also cover which action URIs are passed through as
 * data, what happens on empty title or content, and clearing every posted notification.
 */
package com.autonavi.services.push.notification.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.autonavi.business.activity.NewMapActivity;
import com.autonavi.minimap.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    /**
     * Builds the extras a message carries: its id and an optional action URI, which may be null.
     */
    private static Map<String, String> params(String msgId, String actionUri) {
        Map<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        params.put("actionUri", actionUri);
        return params;
    }

    /**
     * Asserts that exactly one notification is posted and returns the Intent saved inside its
     * content PendingIntent.
     */
    private Intent onlyIntent() {
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        return shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void startPushFollowsTheSwitch() {
        assertTrue(PushManager.startPush(app));
        assertTrue(PushManager.startPush(app, true));
        app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit().putBoolean("push_enable", false).commit();
        // Turning push_enable off in the shared file makes both startPush forms report false,
        // whether or not true is passed.
        assertFalse(PushManager.startPush(app));
        assertFalse(PushManager.startPush(app, true));
    }

    @Test
    public void messagePostsNotificationOpeningTheMap() {
        PushManager.onMessage(app, "Title", "Body", params("m1", "lvchenglcp://route?id=7"));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Title", shadowOf(n).getContentTitle());
        assertEquals("Body", shadowOf(n).getContentText());
        assertEquals(R.drawable.v3_icon, n.getSmallIcon().getResId());
        assertEquals("100000", n.getChannelId());
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent intent = onlyIntent();
        assertEquals(NewMapActivity.class.getName(), intent.getComponent().getClassName());
        // An lvchenglcp URI is handed to the map screen as the intent's data, and the message id
        // goes in as the key_message_id extra.
        assertEquals(Uri.parse("lvchenglcp://route?id=7"), intent.getData());
        assertEquals("m1", intent.getStringExtra("key_message_id"));


        // The second message is posted after the clock moves on. The count of two shows it sits
        // beside the first instead of replacing it.
        SystemClock.sleep(1);
        // A null action URI still posts a notification.
        PushManager.onMessage(app, "Second", "Body", params("m2", null));
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void otherUrisEmptyTitlesAndEmptyContent() {
        // Empty content posts nothing, even with a title and a valid URI.
        PushManager.onMessage(app, "Title", "", params("m1", "lvchenglcp://route"));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        // A title of null still posts. An https URI still opens the map screen, but without data.
        PushManager.onMessage(app, null, "Body", params("m1", "https://example.com"));
        Intent intent = onlyIntent();
        assertEquals(NewMapActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getData());
        // The missing title is shown as two spaces.
        assertEquals("  ", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
    }

    @Test
    public void clearNotificationRemovesAll() {
        PushManager.onMessage(app, "Title", "Body", params("m1", null));
        // Clearing needs no context and removes every posted notification.
        PushManager.clearNotification();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
