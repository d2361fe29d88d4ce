/*
 * Tests the after-call screen. The "count" extra becomes the duration text, and a countdown stops
 * both the continue text and back from leaving. After the countdown, the native ad shows and a
 * click finishes the screen.
 */
package com.dordevex.ss.saxlivevideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dordevex.ss.saxlivevideo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AfterCallActivityTest {

    @Test
    public void showsTheDurationAndBlocksLeavingForFourSeconds() {
        // 3725000 ms is 1 h 2 min 5 s; the expected 02:05 shows the minutes within the hour and
        // the seconds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterCallActivity.class).putExtra("count", 3725000);
        AfterCallActivity activity = Robolectric.buildActivity(AfterCallActivity.class, intent).setup().get();
        assertEquals("Call Duration : 02:05", activity.durationText.getText().toString());

        // One second in, the countdown is still running, so neither the click nor back finishes
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Continue in 02 sec", activity.startText.getText().toString());
        activity.startText.performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Four seconds in all: the text reads Continue, the ad container is visible, and the
        // native ad's views fill imageLayout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Continue", activity.startText.getText().toString());
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        assertTrue(activity.imageLayout.findViewById(R.id.native_ad_call_to_action) != null);
        activity.startText.performClick();
        assertTrue(activity.isFinishing());
    }
}
