/*
 * Tests HomeActivity. Without the camera permission, it asks for it; once the permission is
 * granted, it schedules a repeating alarm whose broadcast posts the notification. The start button
 * rotates through clips kept in AdCounter's preferences and opens VideoActivity after 3 s. The
 * store card, banner and exit dialog are also checked. Each test builds a fresh activity, and
 * Robolectric's shadows record alarms, started activities and notifications instead of acting on
 * them.
 */
package com.dordevex.ss.saxlivevideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dordevex.ss.saxlivevideo.SplashScreen;
import com.dordevex.ss.saxlivevideo.utils.NotificationReceiver;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The shadow records scheduled alarms without firing them, so a test can inspect them.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void withoutPermissionsAsksForThemAndSchedulesNothing() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // Request code 1 marks the permission request; since no alarm exists, scheduling waits on
        // the grant.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void grantedSchedulesThe21HoursAlarmWhoseBroadcastPostsTheNotification() throws Exception {
        // Granted before setup, so the activity finds the camera permission when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupActivity(HomeActivity.class);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The first trigger falls at hour 21 local time and is not in the past.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm.getTriggerAtMs() >= System.currentTimeMillis());
        // Repeats every half day, so after the 21:00 trigger the next one falls at 09:00.
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarm.getIntervalMs());
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Sending the alarm's PendingIntent delivers the broadcast, and idling runs
        // NotificationReceiver.onReceive.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("SAX Live", notification.getChannelId());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification's content intent opens the app at its splash screen.
        assertEquals(SplashScreen.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void startRotatesTheClipAndOpensTheCallAfterThreeSeconds() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // With no stored count, the first press picks video1, stores the next count 2, sets
        // type_boolean and shows matchLayout while matching.
        activity.startButton.performClick();
        assertEquals("video1", activity.prefs.preferences.getString("Video", null));
        assertEquals(2, activity.prefs.getCount());
        assertTrue(activity.prefs.preferences.getBoolean("type_boolean", false));
        assertEquals(View.VISIBLE, activity.matchLayout.getVisibility());

        // A second press during the match leaves the count at 2, so it does not rotate another
        // clip.
        activity.startButton.performClick();
        assertEquals(2, activity.prefs.getCount());
        // After 3 s, VideoActivity opens and matchLayout hides again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.matchLayout.getVisibility());

        // After the sixth clip the rotation starts over.
        activity.onResume();
        // With 6 stored, the press picks video6 and the count wraps to 1 instead of reaching 7.
        activity.prefs.editor.putInt("Number", 6).commit();
        activity.startButton.performClick();
        assertEquals("video6", activity.prefs.preferences.getString("Video", null));
        assertEquals(1, activity.prefs.getCount());
    }

    @Test
    public void cardBannerAndExitDialog() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // The card starts an ACTION_VIEW intent whose URL holds a store details?id= path.
        activity.fakeCard.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().contains("details?id="));

        // Idling delivers the banner load; BannerAdListener makes adFrame visible, and adView is
        // the frame's first child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adFrame.getVisibility());
        assertEquals(activity.adView, activity.adFrame.getChildAt(0));

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button goes through CancelListener: the dialog closes and the activity
        // keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
