/*
 * Builds and posts a notification each time the alarm's broadcast arrives. Tapping it starts
 * SplashScreen in a fresh task and removes the notification. Because the id is fixed, a new post
 * replaces an earlier notification rather than adding a second one.
 */
package com.dordevex.ss.saxlivevideo.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dordevex.ss.saxlivevideo.R;
import com.dordevex.ss.saxlivevideo.SplashScreen;

/**
 * Called by HomeActivity's repeating alarm: posts a notification on the "SAX Live" channel that
 * opens the app.
 */
public class NotificationReceiver extends BroadcastReceiver {

    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, SplashScreen.class);
        // NEW_TASK lets an activity start from a receiver's context; CLEAR_TASK drops the screens
        // the app's task already holds, so the app opens at its splash.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps reusing one PendingIntent across alarms
        // and updates it instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "SAX Live")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Someone is waiting for your video call.")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
