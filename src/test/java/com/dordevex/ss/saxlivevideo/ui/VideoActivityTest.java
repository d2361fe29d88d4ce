/*
 * Drives VideoActivity under Robolectric and checks its state after each user step by reading its
 * fields (camera, cameraPreview, prefs, interstitialAd, playbackPosition) directly. The main
 * looper runs only when a test idles it, so delayed or posted work (the loading delay, the stub ad
 * callbacks, the interstitial dismissal) happens at the point the test chooses. Each test starts
 * with the two cameras added below unless it clears them.
 */
package com.dordevex.ss.saxlivevideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.dordevex.ss.saxlivevideo.R;
import com.facebook.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /** The device's cameras: 0 faces back, 1 faces front. */
    @Before
    public void addCameras() {
        // The facing constants are 0 and 1, and each doubles as the camera id, so back is camera 0
        // and front is camera 1.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    @Test
    public void playsTheStoredClipAfterLoadingAndRunsItsButtons() {
        // setup() carries the activity through create, start and resume. The controller is kept so
        // the test can pause and resume it later.
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class).setup();
        VideoActivity activity = controller.get();
        assertTrue(activity.usingFrontCamera);
        assertEquals(View.VISIBLE, activity.loadLayout.getVisibility());

        // Advances the main looper clock by three seconds, running the delayed tasks due by then.
        // The loading layout is still visible before this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.loadLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.buttonLayout.getVisibility());
        ShadowVideoView video = shadowOf(activity.videoView);
        // With no "Video" preference stored, the clip played is raw vid4.
        assertEquals("android.resource://com.dordevex.ss.saxlivevideo/" + R.raw.vid4, video.getVideoURIString());
        // Fires the completion callback by hand to stand for the clip ending. The activity must
        // start playback again.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Switching to the back camera must also hand the newly opened camera to the preview.
        activity.switchButton.performClick();
        assertFalse(activity.usingFrontCamera);
        assertEquals(activity.camera, activity.cameraPreview.camera);

        // The video button toggles: the first click clears ready and hides the preview, and the
        // second click restores both.
        activity.showVideoButton.performClick();
        assertFalse(activity.ready);
        assertEquals(View.GONE, activity.cameraPreview.getVisibility());
        assertTrue(activity.showVideoButton.isSelected());
        activity.showVideoButton.performClick();
        assertTrue(activity.ready);
        assertEquals(View.VISIBLE, activity.cameraPreview.getVisibility());

        activity.micButton.performClick();
        assertTrue(activity.micButton.isSelected());
        activity.micButton.performClick();
        assertFalse(activity.micButton.isSelected());

        // Pausing must release the camera and null the field. Resuming reopens it and binds it to
        // the preview again.
        controller.pause();
        assertNull(activity.camera);
        controller.resume();
        assertNotNull(activity.camera);
        assertEquals(activity.camera, activity.cameraPreview.camera);
    }

    @Test
    public void withoutAFrontCameraTheCallOpensWithNoPreview() {
        // After clearing, only back camera 0 exists. The activity then keeps camera null and
        // usingFrontCamera false.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);
        assertNull(activity.camera);
        assertFalse(activity.usingFrontCamera);
    }

    @Test
    public void cutShowsTheLoadedInterstitialThenOpensAfterCall() {
        VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);
        // The first activity serves only to reach the shared preferences. commit writes at once,
        // so the activity created next reads "video2".
        activity.prefs.editor.putString("Video", "video2").commit();
        VideoActivity second = Robolectric.setupActivity(VideoActivity.class);
        // Also runs the stub interstitial's posted load, so the ad is loaded before the cut.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("android.resource://com.dordevex.ss.saxlivevideo/" + R.raw.video2, shadowOf(second.videoView).getVideoURIString());

        // A known position of 42, to compare with the "count" extra.
        second.playbackPosition = 42;
        second.cutButton.performClick();
        // The stub's show() clears the loaded flag, so this proves the ad was shown.
        assertTrue(second.interstitialAd != null && !second.interstitialAd.isAdLoaded());
        // Nothing starts yet, because the stub posts the dismissal. Idling runs it, and that is
        // what opens AfterCallActivity.
        assertNull(shadowOf(second).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent after = shadowOf(second).getNextStartedActivity();
        assertEquals(AfterCallActivity.class.getName(), after.getComponent().getClassName());
        // The -1 default would reveal a missing extra.
        assertEquals(second.playbackPosition, after.getIntExtra("count", -1));
        assertTrue(second.isFinishing());

        // Without a loaded interstitial, back opens AfterCallActivity at once.
        VideoActivity third = Robolectric.setupActivity(VideoActivity.class);
        // A fresh ad whose loadAd was never called reports not loaded, whatever callbacks are
        // still pending.
        third.interstitialAd = new InterstitialAd(third, "not loaded yet");
        third.onBackPressed();
        assertEquals(AfterCallActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }
}
