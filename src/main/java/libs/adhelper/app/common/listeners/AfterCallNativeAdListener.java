/*
 * Ties the shared native-ad listener to AfterCallActivity: the base class shows or hides the
 * container, and populate hands the loaded ad to that activity's static populateNativeAd.
 */
package libs.adhelper.app.common.listeners;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dordevex.ss.saxlivevideo.ui.AfterCallActivity;
import com.facebook.ads.NativeAd;

/**
 * The native ad of AfterCallActivity.
 */
public class AfterCallNativeAdListener extends BaseNativeAdListener {

    public AfterCallActivity activity;

    public AfterCallNativeAdListener(AfterCallActivity activity, RelativeLayout imageLayout, RelativeLayout container, Context context, NativeAd nativeAd) {
        super(imageLayout, container, context, nativeAd);
        this.activity = activity;
    }

    @Override
    public void populate() {
        // Runs only from onAdLoaded, after the container has been made visible.
        AfterCallActivity.populateNativeAd(activity, context, nativeAd, imageLayout);
    }
}
