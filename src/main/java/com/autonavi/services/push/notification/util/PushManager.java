/*
 * Turns a push message into a system notification that opens the map activity, and reports from
 * PushConfig whether push is enabled. onMessage rejects empty content, fills in a blank title and
 * reads the message id and action URI from params, then sendNotification builds and posts the
 * notification. clearNotification removes every notification this app has posted.
 */
package com.autonavi.services.push.notification.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.business.activity.NewMapActivity;
import com.autonavi.minimap.common.R;

import java.util.Map;

public class PushManager {
	
	public static final boolean startPush(Context context){
		return startPush(context, false);
	}
	
    /**
     * The result comes only from PushConfig.getPushEnable(); the context and flag do not affect
     * it.
     */
    public static final boolean startPush(Context context, boolean outregister) {
    	return PushConfig.getPushEnable();
    }

	public static void clearNotification(){
		NotificationManager notificationMgr = (NotificationManager) AMapAppGlobal.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// A SecurityException from cancelAll is caught and ignored, so clearing never throws it to
		// the caller.
		try{
			notificationMgr.cancelAll();
		}catch (SecurityException e){
		}
	}
	
    /**
     * params must not be null because get is called on it; absent keys leave msgId or actionUri
     * null.
     */
    public static void onMessage(Context context, String title,String content,Map<String, String> params){
		if(TextUtils.isEmpty(content)){
			return;
		}
		// A null or empty title becomes two spaces.
		title = TextUtils.isEmpty(title) ? "  " : title ;
		String msgId = params.get("msgId") ;
		String actionuri = params.get("actionUri") ;
		sendNotification(context,msgId,title,content,actionuri);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void sendNotification(Context context, String msgId, String title, String content, String actionuri){
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setAutoCancel(true);
		builder.setContentTitle(title);
		builder.setTicker(content);
		builder.setContentText(content);
		builder.setSmallIcon(R.drawable.v3_icon);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.v3_icon));
		builder.setDefaults(Notification.DEFAULT_ALL);
		// Every notification uses the same fixed channel id.
		builder.setChannelId("100000");

		final Intent contentIntent = new Intent();
		if(!TextUtils.isEmpty(actionuri) && actionuri.startsWith("lvchenglcp")) {
			if (actionuri.startsWith("lvchenglcp")) {
				contentIntent.setPackage(context.getPackageName());
				contentIntent.setClassName(context.getApplicationContext(), NewMapActivity.class.getName());
				contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				contentIntent.putExtra("owner", "umengPush");
				contentIntent.putExtra("com.autonavi.bundle.notification.INTENT.KEY", "INTENT.FROM.PUSH");
				contentIntent.putExtra("key_message_id", msgId);
				contentIntent.setData(Uri.parse(actionuri));
			} else {
				contentIntent.setAction(Intent.ACTION_VIEW);
				contentIntent.setData(Uri.parse(actionuri));
			}
		}else{
			// A null, empty or other URI still opens NewMapActivity, carrying only the push-source
			// extra and no data.
			contentIntent.setPackage(context.getPackageName());
			contentIntent.setClassName(context.getApplicationContext(), NewMapActivity.class.getName());
			contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			contentIntent.putExtra("com.autonavi.bundle.notification.INTENT.KEY", "INTENT.FROM.PUSH");
		}

		// The id is the current time in milliseconds cut to an int, so each message posts a
		// separate notification instead of replacing an earlier one. It is also the request code,
		// so each notification keeps its own PendingIntent and message id.
		final int notifyId = (int)System.currentTimeMillis();
		// FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras.
		builder.setContentIntent(PendingIntent.getActivity(context, notifyId, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		final Notification notification = builder.build();
		final NotificationManager nm = (NotificationManager)AMapAppGlobal.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notifyId, notification);
	}
}
