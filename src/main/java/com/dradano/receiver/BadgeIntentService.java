/*
 * Posts a notification carrying an unread badge count, only on devices whose manufacturer reports
 * as Xiaomi, with the count taken from the "badgeCount" extra (default 0). The NotificationManager
 * is fetched in onStart, and onHandleIntent skips posting while it is still null.
 */
package com.dradano.receiver;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dradano.R;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {

    public NotificationManager mNotificationManager;
    public int notificationId = 0;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    @TargetApi(16)
    public void onHandleIntent(Intent intent) {
        if (intent == null || !Build.MANUFACTURER.equalsIgnoreCase("Xiaomi"))
            return;
        int badgeCount = intent.getIntExtra("badgeCount", 0);
        if (mNotificationManager != null) {
                Notification.Builder builder = new Notification.Builder(getApplicationContext())
                        .setContentTitle("示例应用").setContentText("有未读消息哦").setSmallIcon(R.mipmap.ic_launcher);
                Notification notification = builder.build();

                // ShortcutBadger attaches the count to the notification object before notify posts
                // it.
                ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
                // Every call reuses id 0, so each new notification replaces the previous one.
                mNotificationManager.notify(notificationId, notification);
        }
    }
}
