package app.core.base.common.components;

import android.view.View;

import com.dordevex.ss.saxlivevideo.ui.VideoActivity;

/**
 * Show-video button: turns the user's own preview off and on; the button is selected while it is off.
 */
public class ShowVideoListener implements View.OnClickListener {

    public VideoActivity activity;

    public ShowVideoListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ready = !activity.ready;
        activity.cameraPreview.setVisibility(activity.ready ? View.VISIBLE : View.GONE);
        v.setSelected(!activity.ready);
    }
}
