package app.core.base.common.components;

import android.view.View;

import com.dordevex.ss.saxlivevideo.ui.VideoActivity;

/**
 * Mic button: turns the mic off and on; the button is selected while it is off.
 */
public class MicListener implements View.OnClickListener {

    public VideoActivity activity;

    public MicListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
    }
}
