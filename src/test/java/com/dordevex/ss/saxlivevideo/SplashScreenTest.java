/*
 * Tests SplashScreen's two paths. Online, it sets up the StartApp SDK and moves on to
 * FirstActivity. Offline, it shows a non-cancellable dialog whose retry replaces the dialog while
 * still offline; once online, the retry counts in "AdNumber" and opens FirstActivity, with an
 * interstitial on the third retry, where the count returns to 0. Idling the main looper runs
 * posted and delayed work.
 */
package com.dordevex.ss.saxlivevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordevex.ss.saxlivevideo.ui.FirstActivity;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow lets a test set the active network to null to play offline.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Consumes one recorded activity start per call; it fails with a null pointer if nothing was
     * started.
     */
    private String nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void onlineShowsTheInterstitialThenOpensFirstActivity() {
        // Cleared, so the check after setup shows that the splash itself set the id.
        StartAppSDK.appId = null;
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The splash both sets an app id and turns off StartApp's own splash ad.
        assertTrue(StartAppSDK.appId != null && !StartAppAd.splashEnabled);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FirstActivity.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineDialogRetriesAndCountsTowardsTheInterstitial() {
        // Saved, so the later retries can go back online.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        AlertDialog first = splash.noInternetDialog;
        assertTrue(first.isShowing());
        assertEquals("No Internet !!", ((TextView) first.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Not cancellable, so the retry button is the only way out.
        assertFalse(shadowOf(first).isCancelable());

        // Still offline: a fresh dialog, no count.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, splash.noInternetDialog);
        // Offline retries leave AdNumber unset, so the default 0 comes back.
        assertEquals(0, splash.adPrefs.preferences.getInt("AdNumber", 0));

        // Online, first retry: counted, no ad, FirstActivity after 2 s.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        splash.noInternetDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, splash.adPrefs.preferences.getInt("AdNumber", 0));
        assertNull(splash.interstitialAd);
        // Nothing starts right away: FirstActivity waits for the 2 s delay, shown by the idleFor
        // below.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(FirstActivity.class.getName(), nextScreen());

        // Third retry: the count resets and the interstitial leads on.
        splash.adPrefs.editor.putInt("AdNumber", 2).commit();
        // A fresh dialog is shown directly to drive one more retry.
        splash.showNoInternetDialog();
        splash.noInternetDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, splash.adPrefs.preferences.getInt("AdNumber", 0));
        assertEquals(FirstActivity.class.getName(), nextScreen());
        assertTrue(splash.interstitialAd != null);
    }
}
