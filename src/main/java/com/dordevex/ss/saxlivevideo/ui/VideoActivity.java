/*
 * Shows the camera preview next to a looping raw video. The video's resource name is read from the
 * "Video" value that HomeActivity stored. A front camera is opened in onCreate, released in
 * onPause and reopened in onResume, and toggleCamera switches between front and back cameras while
 * keeping usingFrontCamera in step. The video starts after a three-second loading delay. An
 * interstitial ad loads at once, and onBackPressed either shows it or moves on to
 * AfterCallActivity with the playback position.
 */
package com.dordevex.ss.saxlivevideo.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.base.common.components.CameraPreview;
import app.core.base.common.components.CutListener;
import app.core.base.common.components.InterstitialListener;
import app.core.base.common.components.MicListener;
import app.core.base.common.components.ShowVideoListener;
import app.core.base.common.components.SwitchListener;
import app.core.base.common.helpers.AdCounter;

import com.dordevex.ss.saxlivevideo.R;
import com.facebook.ads.InterstitialAd;

public class VideoActivity extends AppCompatActivity {

    public CameraPreview cameraPreview;
    public ImageView switchButton;
    public Camera camera;
    /**
     * Starts false, so the first toggleCamera call in onCreate switches to the front camera.
     */
    public boolean usingFrontCamera = false;
    public Context context;
    public LinearLayout imagePreviewLayout, previewHigherLayout;
    public ImageView cutButton, showVideoButton, micButton;
    public Boolean ready = true;
    public VideoView videoView;
    public LinearLayout loadLayout, buttonLayout;
    public AdCounter prefs;
    public String videoUri;
    /**
     * Passed to AfterCallActivity as "count". It stays 1000 until a back press reads the position.
     */
    public int playbackPosition = 1000;


    /* ad views */
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        prefs = new AdCounter(getApplicationContext());
        /* to keep screen on */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;

        // If no front camera opens, camera stays null, the catch logs the error and no preview
        // starts.
        try {
            camera = openFrontCamera();
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imagePreviewLayout = findViewById(R.id.image_preview);
        previewHigherLayout = findViewById(R.id.cPreviewHiger);
        // The preview is built even when camera is null, and later calls give it a camera through
        // setCamera.
        cameraPreview = new CameraPreview(context, camera);
        // On Android O and later the preview goes into previewHigherLayout, and on older versions
        // into imagePreviewLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            previewHigherLayout.addView(cameraPreview);
        } else {
            imagePreviewLayout.addView(cameraPreview);
        }

        switchButton = findViewById(R.id.img_switch);
        switchButton.setOnClickListener(new SwitchListener(this));

        if (camera != null)
            camera.startPreview();
        // Because usingFrontCamera starts false, on devices with more than one camera this
        // releases the camera opened above, reopens the front one, sets usingFrontCamera to true
        // and passes it to cameraPreview.
        toggleCamera(); //switch to front facing camera
        cutButton = findViewById(R.id.img_cut);
        showVideoButton = findViewById(R.id.img_ShowVideo);
        micButton = findViewById(R.id.img_mic);

        cutButton.setOnClickListener(new CutListener(this));
        showVideoButton.setOnClickListener(new ShowVideoListener(this));
        micButton.setOnClickListener(new MicListener(this));

        Log.e("try", "video name = " + prefs.preferences.getString("Video", "vid4"));
        // getIdentifier finds a raw resource by the stored name, falling back to "vid4" when no
        // "Video" value exists. It returns 0 when no such resource exists.
        int resId = getResources().getIdentifier(prefs.preferences.getString("Video", "vid4"), "raw", getPackageName());

         // This URI form lets VideoView play the raw resource from this package.
         videoUri = "android.resource://" +
                getPackageName() + "/" + resId;
        videoView = findViewById(R.id.videoView);

        /** Showing Loading Layout**/
        loadLayout = findViewById(R.id.load_linear);
        buttonLayout = findViewById(R.id.button_linear);

        // After 3 seconds the loading layout is hidden, the buttons appear and the video is set
        // up.
        new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
                Log.d("Videoactivity", "counter");
            }

            public void onFinish() {

                /** hided loadlayout **/
                loadLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(videoUri));
                videoView.setMediaController(null);

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Scales the view so the video fills it. For a 1280x720 video in a
                        // 1080x1920 view, 1.778 / 0.5625 gives 3.16, which stretches the width.
                        // For a 720x1280 video in a 1080x1080 view the scale is 0.5625, so the
                        // height is scaled by 1.778.
                        float videoRatio = (float) mediaPlayer.getVideoWidth() / (float) mediaPlayer.getVideoHeight();
                        float screenRatio = (float) videoView.getWidth() / (float) videoView.getHeight();
                        float scale = videoRatio / screenRatio;
                        if (scale >= 1f) {
                            videoView.setScaleX(scale);
                        } else {
                            videoView.setScaleY(1f / scale);
                        }
                    }
                });


                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Restarting on completion makes the video loop with no end.
                        videoView.start();
                    }
                });

            }
        }.start();

        /****** Ads *******/
        /** Interstitial Ad **/
        interstitialAd = new InterstitialAd(this, getString(R.string.FB_INTERSTITIALID));

        /* listener for ads */
        interstitialAd.setAdListener(new InterstitialListener(this));
        // Loaded in onCreate so it can be ready by the time the user presses back.
        interstitialAd.loadAd();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.videoView != null) {
            // The camera is released here so other apps can use it. camera is set to null so
            // onResume knows to reopen it.
            this.videoView.pause();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
        // Always reopens a front camera and does not check usingFrontCamera. If none opens, camera
        // stays null and the preview is left as it is.
        if (camera == null) {
            camera = openFrontCamera();
            if (camera != null) {
                camera.setDisplayOrientation(90);
                cameraPreview.setCamera(camera);
            }
        }
    }

    @Override
    public void onBackPressed() {

        try {

            // Saved before the view goes away, so AfterCallActivity gets the position in
            // milliseconds.
            if (videoView != null)
                playbackPosition = videoView.getCurrentPosition();

            // When the ad is shown, this branch neither starts AfterCallActivity nor finishes the
            // activity.
            if (interstitialAd != null && interstitialAd.isAdLoaded())
                interstitialAd.show();
            else {
                Intent start = new Intent(VideoActivity.this, AfterCallActivity.class);
                start.putExtra("count", playbackPosition);
                startActivity(start);
                finish();
            }
        } catch (Exception e) {
            // Any exception above still leads to AfterCallActivity, with the default 1000 in place
            // of a real position.
            Intent start = new Intent(VideoActivity.this, AfterCallActivity.class);
            start.putExtra("count", 1000);
            startActivity(start);
            finish();
        }

    }

    /**
     * Method to open front camera
     **/

    public final Camera openFrontCamera() {
        // Uses the first front-facing camera that opens. If opening fails, it logs the error and
        // tries later indexes. It returns null when no front camera opens.
        Camera cam = null;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();

        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    cam = Camera.open(camIdx);
                    break;
                } catch (RuntimeException e) {
                    Log.e("VideoActivity", "Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }

        return cam;
    }

    /**
     * Method to toggle cameras
     **/

    public final void toggleCamera() {
        // With only one camera nothing changes and the current camera stays open.
        if (Camera.getNumberOfCameras() > 1) {

            //stop the preview and release the current camera
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }

            // usingFrontCamera decides the direction. It changes only when a camera facing the
            // other way is found, so a failed search leaves it as it was, with camera null.
            if (usingFrontCamera) {
                //switch the camera to back facing
                int cameraId = -1;
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = i;
                        usingFrontCamera = false;
                        break;
                    }
                }
                if (cameraId >= 0) {
                    //open the backFacingCamera
                    try {
                        camera = Camera.open(cameraId);
                    } catch (RuntimeException e) {
                        Log.e("VideoActivity", "Camera failed to open: " + e.getLocalizedMessage());
                        // Returning here leaves camera null and usingFrontCamera already flipped,
                        // and the preview keeps its old camera.
                        return;
                    }
                    //refresh the preview

                    camera.setDisplayOrientation(90);
                    // The new camera goes to cameraPreview only after it opens and its orientation
                    // is set.
                    cameraPreview.setCamera(camera);
                }
            } else {
                //switch the camera to front facing
                int cameraId = -1;
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        usingFrontCamera = true;
                        break;
                    }
                }
                if (cameraId >= 0) {
                    //open the frontFacingCamera
                    try {
                        camera = Camera.open(cameraId);
                    } catch (RuntimeException e) {
                        Log.e("VideoActivity", "Camera failed to open: " + e.getLocalizedMessage());
                        return;
                    }
                    //refresh the preview

                    camera.setDisplayOrientation(90);
                    // Same as the back-camera branch: the preview gets the front camera only after
                    // it opens.
                    cameraPreview.setCamera(camera);
                }
            }
        }
    }

}
