package app.core.base.common.components;

import android.view.View;

import com.dordevex.ss.saxlivevideo.ui.VideoActivity;

/**
 * Cut button: ends the call the way back does.
 */
public class CutListener implements View.OnClickListener {

    public VideoActivity activity;

    public CutListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
