/*
 * Tests FirstActivity. The age gate shows a toast for an empty age and for one under 18, and opens
 * HomeActivity at exactly 18. The native ad fills imageLayout with one view when a network is
 * active; with no active network, the container is GONE and the layout stays empty.
 */
package com.dordevex.ss.saxlivevideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.dordevex.ss.saxlivevideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void ageGateLetsOnlyAdultsIn() {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        // An empty field gets its own toast, separate from the under-age one.
        activity.startButton.performClick();
        assertEquals("Please enter age !", ShadowToast.getTextOfLatestToast());
        activity.ageInput.setText("17");
        activity.startButton.performClick();
        assertEquals("18+ age required !", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts a screen, so the user stays on the gate.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 18 is the lowest accepted age; the screen finishes after starting HomeActivity.
        activity.ageInput.setText("18");
        activity.startButton.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdFillsItsLayoutOnlyWhenConnected() {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        // Idling delivers the ad load, where FirstNativeAdListener shows the container and
        // populates imageLayout.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        assertEquals(1, activity.imageLayout.getChildCount());
        assertTrue(activity.imageLayout.findViewById(R.id.native_ad_title) != null);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A second activity is set up after the switch, so it starts with no active network.
        FirstActivity offline = Robolectric.setupActivity(FirstActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, offline.adContainer.getVisibility());
        assertEquals(0, offline.imageLayout.getChildCount());
    }
}
