package app.core.base.common.components;

import android.view.View;

import com.dordevex.ss.saxlivevideo.ui.VideoActivity;

/**
 * Switch button: changes between the front and the back camera.
 */
public class SwitchListener implements View.OnClickListener {

    public VideoActivity activity;

    public SwitchListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCamera();
    }
}
