/*
 * Mirrors the current boost mode in one status notification. Mode 0 cancels ID 1. Any other mode
 * creates the low-importance channel and posts under that same ID, so a new mode replaces the
 * previous text instead of adding a second notification.
 */
package com.zaldarex.booster.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.zaldarex.booster.R;

public class BoosterNotifier {
    private static final String CHANNEL = "boost";
    private static final int ID = 1;
    private final Context context;
    private final NotificationManager manager;

    public BoosterNotifier(Context context) {
        this.context = context;
        this.manager = context.getSystemService(NotificationManager.class);
    }

    public void updateNotification(int mode) {
        if (mode == 0) {
            manager.cancel(ID);
            return;
        }
        // Recreating an existing channel id keeps a single channel; NotificationChannel needs API
        // 26.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        manager.notify(ID, new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.mode_name, mode))
                .build());
    }
}
