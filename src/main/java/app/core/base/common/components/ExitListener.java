/*
 * Handles the exit dialog's positive button by finishing HomeActivity together with the activities
 * below it in the same task.
 */
package app.core.base.common.components;

import android.content.DialogInterface;

import com.dordevex.ss.saxlivevideo.ui.HomeActivity;

/**
 * The exit dialog's "Yes, Exit": closes the app.
 */
public class ExitListener implements DialogInterface.OnClickListener {

    public HomeActivity activity;

    public ExitListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finishAffinity rather than finish, so screens left under HomeActivity close as well.
        activity.finishAffinity();
    }
}
