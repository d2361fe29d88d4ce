/*
 * Keeps HomeActivity's adFrame in step with the banner's load result: the SDK calls these methods,
 * and only load and error change the frame, so its visibility follows the latest outcome.
 */
package app.core.base.common.components;

import android.view.View;

import com.dordevex.ss.saxlivevideo.ui.HomeActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * The home screen's banner: adFrame shows once it loads and hides on error.
 */
public class BannerAdListener implements AdListener {

    public HomeActivity activity;

    public BannerAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // GONE rather than INVISIBLE, so the empty frame takes no room in the home layout.
        activity.adFrame.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.adFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
