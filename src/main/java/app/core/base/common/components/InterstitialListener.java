/*
 * Ends a call once its interstitial is closed: opens AfterCallActivity with the call's playback
 * position as the "count" extra, then finishes VideoActivity. The other ad events are ignored.
 */
package app.core.base.common.components;

import android.content.Intent;

import com.dordevex.ss.saxlivevideo.ui.AfterCallActivity;
import com.dordevex.ss.saxlivevideo.ui.VideoActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * The call screen's interstitial: once it is dismissed, the call ends in AfterCallActivity.
 */
public class InterstitialListener implements InterstitialAdListener {

    public VideoActivity activity;

    public InterstitialListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent start = new Intent(activity, AfterCallActivity.class);
        // Read at dismissal, so this is the length of call that the after-call screen shows.
        start.putExtra("count", activity.playbackPosition);
        activity.startActivity(start);
        // Finishing after the start keeps the call screen off the back stack, so back cannot
        // return to it.
        activity.finish();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
