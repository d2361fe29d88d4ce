/*
 * Ties the shared native-ad listener to FirstActivity: the base class shows or hides the
 * container, and populate passes the loaded ad to FirstActivity's static populateNativeAd.
 */
package libs.adhelper.app.common.listeners;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dordevex.ss.saxlivevideo.ui.FirstActivity;
import com.facebook.ads.NativeAd;

/**
 * The native ad of FirstActivity.
 */
public class FirstNativeAdListener extends BaseNativeAdListener {

    public FirstActivity activity;

    public FirstNativeAdListener(FirstActivity activity, RelativeLayout imageLayout, RelativeLayout container, Context context, NativeAd nativeAd) {
        super(imageLayout, container, context, nativeAd);
        this.activity = activity;
    }

    @Override
    public void populate() {
        // Runs only from onAdLoaded, once the container is visible.
        FirstActivity.populateNativeAd(activity, context, nativeAd, imageLayout);
    }
}
