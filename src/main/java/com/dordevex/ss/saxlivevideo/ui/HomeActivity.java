/*
 * Runs the home screen: it schedules a repeating evening notification once the permissions in
 * Permissions.PERMISSIONS are granted, shows a banner ad, and opens VideoActivity three seconds
 * after the start button is tapped. Each tap first writes the next "Video" name and "Number" value
 * through AdCounter, and the video screen later reads that "Video" name. The started flag and
 * onResume together let only one countdown run per visit. Back presses only open an exit dialog.
 */
package com.dordevex.ss.saxlivevideo.ui;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.core.base.common.components.BannerAdListener;
import app.core.base.common.components.CancelListener;
import app.core.base.common.components.ExitListener;
import app.core.base.common.helpers.AdCounter;
import app.core.base.common.helpers.Permissions;

import com.dordevex.ss.saxlivevideo.R;
import com.dordevex.ss.saxlivevideo.utils.NotificationReceiver;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Calendar;

public class HomeActivity extends AppCompatActivity {

    public TextView startButton;
    public AdCounter prefs;
    public LinearLayout matchLayout;
    public FrameLayout adFrame;
    /**
     * Set on the first tap and cleared in onResume, so repeated taps during the countdown cannot
     * queue more VideoActivity launches.
     */
    public boolean started = false;
    public CardView fakeCard;
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    public CountDownTimer countDownTimer;

    /* ad views */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        prefs = new AdCounter(HomeActivity.this);

        // A local class, so it can use HomeActivity.this for the intent, the system services and
        // the alarm registration.
        class NotificationScheduler {

            void scheduleDailyNotification() {

                // The broadcast goes to NotificationReceiver, which gets the alarm.
                Intent intent = new Intent(HomeActivity.this, NotificationReceiver.class);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = "Normal";
                    String description = "Normal";
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    // The channel id "SAX Live" is what notifications must name on Android O and
                    // later, or they will not show there.
                    NotificationChannel channel = new NotificationChannel("SAX Live", name, importance);
                    channel.setDescription(description);
                    // Register the channel with the system; you can't change the importance
                    // or other notification behaviors after this
                    NotificationManager notificationManager = getSystemService(NotificationManager.class);
                    notificationManager.createNotificationChannel(channel);
                }

                // Request code 0 with the same intent matches the same PendingIntent each time, so
                // each call replaces the earlier alarm rather than adding another.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeActivity.this, 0, intent, 0);

                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                Calendar calendar = Calendar.getInstance();
                Calendar calNow = Calendar.getInstance();

                // Aims at 21:00:00 today, keeping the current milliseconds.
                calendar.set(Calendar.HOUR_OF_DAY, 21);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long time = calendar.getTimeInMillis();

                // If 21:00 today has passed, the first alarm moves to tomorrow. For example, at
                // 22:30 it first fires at 21:00 the next day, then every 12 hours
                // (INTERVAL_HALF_DAY). RTC alarms do not wake a sleeping device.
                if (time >= calNow.getTimeInMillis()) {
                    alarmManager.setRepeating(AlarmManager.RTC, time, AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
                }

            }

        }

        // Runtime permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // done ends true only if every permission is granted. The loop stops at the first one
            // that is missing. An empty array leaves it true.
            boolean done = true;
            for (String perm : Permissions.PERMISSIONS) {
                done = ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
                if (!done) break;
            }
            // When a permission is missing, this method only asks for it with request code 1 and
            // schedules nothing.
            if (!done)
                requestPermissions(Permissions.PERMISSIONS, 1);
            else {
                NotificationScheduler scheduler = new NotificationScheduler();
                scheduler.scheduleDailyNotification();
            }
        } else {
            // Below Android M, permissions are granted at install, so scheduling goes ahead
            // directly.
            NotificationScheduler scheduler = new NotificationScheduler();
            scheduler.scheduleDailyNotification();
        }

        /**
         * Widgets Intializing
         **/
        matchLayout = findViewById(R.id.match_linear);
        startButton = findViewById(R.id.txt_start);
        fakeCard = findViewById(R.id.lin_fake);

        /** Click Listener for Main Button **/
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!started) {

                    started = true;

                    if (prefs == null)
                        prefs = new AdCounter(HomeActivity.this);

                    // Each write is committed at once, so the values are on disk before
                    // VideoActivity reads them.
                    prefs.editor.putBoolean("type_boolean", true);
                    prefs.editor.commit();

                    // Cycles the stored video name. With a count of 3, "Video" becomes "video3"
                    // and "Number" becomes 4. At 6 or more, "Number" goes back to 1 and "Video"
                    // becomes "video6".
                    if (prefs.getCount() < 6) {

                        prefs.editor.putString("Video", "video" + String.valueOf(prefs.getCount()));
                        prefs.editor.commit();
                        prefs.editor.putInt("Number", prefs.getCount() + 1);
                        prefs.editor.commit();


                    } else {
                        prefs.editor.putInt("Number", 1);
                        prefs.editor.commit();
                        prefs.editor.putString("Video", "video6");
                        prefs.editor.commit();
                    }

                    // The match layout stays visible during the three-second countdown.
                    matchLayout.setVisibility(View.VISIBLE);

                    // Runs for 3000 ms with an empty tick, so only onFinish matters.
                    countDownTimer = new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {

                            Intent start = new Intent(HomeActivity.this, VideoActivity.class);

                            /** Starting VideoActivity **/
                            startActivity(start);

                            // Hidden after the launch, so the layout is gone when the user comes
                            // back.
                            matchLayout.setVisibility(View.GONE);

                        }
                    }.start();
                }
            }
        });

        fakeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens a store listing through ACTION_VIEW. The catch only logs a failure,
                    // such as no app being able to handle the intent.
                    Intent myIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+"com.example.videocallapp"));

                    startActivityForResult(myIntent,153);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        /****** Ads ******/

        /** Banner Ad **/
        adFrame = findViewById(R.id.adFrame);

        // The banner ad unit id comes from string resources. The ad view is added to adFrame
        // before it loads, so it shows once the load succeeds.
        adView = new AdView(this, getString(R.string.FB_BANNERID), AdSize.BANNER_HEIGHT_90);
        adFrame.addView(adView);

        /* listener for ads */
        adView.setAdListener(new BannerAdListener(this));

        /* request to load ad */
        adView.loadAd();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner, and stops a countdown still running, once the activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the tap guard when the user comes back, for example from VideoActivity, so the
        // start button works again.
        if (started)
            started = false;
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly. ExitListener and
        // CancelListener handle the two buttons.
        AlertDialog.Builder dialog = new AlertDialog.Builder(HomeActivity.this);

        AlertDialog alertDialog = dialog.create();

        alertDialog.setTitle("Exit App?");
        alertDialog.setMessage("Are you sure you want to close app?");

        ExitListener exitListener = new ExitListener(this);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes, Exit", exitListener);

        CancelListener listener = new CancelListener(this);

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", listener);

        alertDialog.show();
    }

}
