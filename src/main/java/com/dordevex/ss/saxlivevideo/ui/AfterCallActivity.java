/*
 * Post-call screen that shows the call length passed in the intent, runs a four-second countdown
 * before the user may leave, and fills a native ad when Wi-Fi or mobile data is connected. The
 * timer sets canContinue, which onBackPressed checks. Tapping the label also calls onBackPressed,
 * so it does nothing until onFinish runs. The ad is requested with an AfterCallNativeAdListener
 * that is given the ad and both layouts. The static populateNativeAd inflates and binds the ad
 * view.
 */
package com.dordevex.ss.saxlivevideo.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import helpers.device.network.utils.NetworkUtil;

import libs.adhelper.app.common.listeners.AfterCallNativeAdListener;

import com.dordevex.ss.saxlivevideo.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AfterCallActivity extends AppCompatActivity {

    /**
     * Set only in onFinish.
     */
    public boolean canContinue = false;
    /**
     * Lowered by 1000 on each tick instead of using the timer's remaining-time argument.
     */
    public int countdownMillis = 4000;
    public int durationMillis = 1000;
    public TextView startText;
    public TextView durationText;

    public RelativeLayout adContainer, imageLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_call);
        durationText = findViewById(R.id.txt_duration);
        startText = findViewById(R.id.txt_start);
        adContainer = findViewById(R.id.ad_linear);
        imageLayout = findViewById(R.id.img1);

        durationMillis = getIntent().getIntExtra("count",1000);

        // Minutes and seconds are taken modulo an hour and a minute. For 125000 ms, 2 minutes
        // minus 0 gives 02 and 125 seconds minus 120 gives 05, so "02:05". A 3725000 ms call also
        // shows "02:05" because its hour is dropped.
        String duration = String.format( "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis)),
                TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis))
        );
        durationText.setText("Call Duration : " + duration);

        new CountDownTimer(4000, 1000){
            @Override
            public void onTick(long l) {
                // The first tick brings 4000 down to 3000, shown as "03". Later values depend on
                // how many ticks arrive before onFinish replaces the text.
                countdownMillis -= 1000;

                String second = String.format( "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(countdownMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(countdownMillis))
                );

                startText.setText("Continue in " + second + " sec");

            }

            @Override
            public void onFinish() {
                canContinue = true;
                startText.setText("Continue");
            }
        }.start();

        // The label doubles as the continue control by sending taps through onBackPressed.
        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (NetworkUtil.isWifiConnected(AfterCallActivity.this) || NetworkUtil.isMobileConnected(AfterCallActivity.this)){

            loadNativeAd(AfterCallActivity.this, adContainer, imageLayout);
        }
    }

    @Override
    public void onBackPressed() {
        // back only works once the countdown has finished
        if (canContinue){
            // Goes to the activity's OnBackPressedDispatcher, which runs an enabled registered
            // callback or else the default back handling.
            getOnBackPressedDispatcher().onBackPressed();
        }

    }

    /**
     * Only the request is made here. What happens on load or error is left to
     * AfterCallNativeAdListener, which receives this activity, both layouts and the ad.
     */
    public void loadNativeAd(final Context context, final RelativeLayout adContainer, final RelativeLayout imageLayout){
        NativeAd nativeAd = new NativeAd(context, getResources().getString(R.string.FB_NATIVADID));
        nativeAd.setAdListener(new AfterCallNativeAdListener(AfterCallActivity.this, imageLayout, adContainer, context, nativeAd));

        nativeAd.loadAd();
    }

    /**
     * Fills layout_native_fb_full with the ad's fields and places it as the only child of
     * imageLayout.
     */
    public static void populateNativeAd(AfterCallActivity nativeAdActivity, Context context, NativeAd nativeAd, RelativeLayout imageLayout ){

        // Clears any earlier view registration of this ad before the new view is bound.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached on inflate; it is added to imageLayout explicitly.
        View adView = inflater.inflate(R.layout.layout_native_fb_full, imageLayout, false);
        // Added here and again after removeAllViews at the end, so whatever imageLayout held
        // before, only this view remains.
        imageLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        nativeAdMedia.setVisibility(View.VISIBLE);

        // Only the title and the button are passed as clickable. The media and icon views go to
        // registerViewForInteraction as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        imageLayout.removeAllViews();
        imageLayout.addView(adView);

    }
}
