/*
 * Handles the exit dialog's negative button by dismissing only that dialog, so HomeActivity stays
 * open and nothing else changes.
 */
package app.core.base.common.components;

import android.content.DialogInterface;

import com.dordevex.ss.saxlivevideo.ui.HomeActivity;

/**
 * The exit dialog's "No": closes the dialog.
 */
public class CancelListener implements DialogInterface.OnClickListener {

    public HomeActivity activity;

    public CancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
