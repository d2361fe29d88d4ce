package libs.adhelper.app.common.listeners;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * A screen's native ad: once it loads, the container shows and the ad fills imageLayout; on error
 * the container hides.
 */
public abstract class BaseNativeAdListener implements NativeAdListener {

    public RelativeLayout imageLayout, container;
    public Context context;
    public NativeAd nativeAd;

    public BaseNativeAdListener(RelativeLayout imageLayout, RelativeLayout container, Context context, NativeAd nativeAd) {
        this.imageLayout = imageLayout;
        this.container = container;
        this.context = context;
        this.nativeAd = nativeAd;
    }

    /**
     * Fills imageLayout with the ad through the screen's populateNativeAd.
     */
    public abstract void populate();

    @Override
    public void onAdLoaded(Ad ad) {
        container.setVisibility(View.VISIBLE);
        populate();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
