/*
 * Age gate reached from the splash screen: the Start label reads the typed age and opens
 * HomeActivity for 18 or more, and shows a toast otherwise. setupViews does the view lookups,
 * listener wiring and native ad request. It runs from both onCreate and onResume, so the first
 * launch runs it twice and each return to the screen runs it again. The ad goes through a
 * FirstNativeAdListener given this activity and both layouts. populateNativeAd inflates and binds
 * the ad view into imageLayout.
 */
package com.dordevex.ss.saxlivevideo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import helpers.device.network.utils.NetworkUtil;

import libs.adhelper.app.common.listeners.FirstNativeAdListener;

import com.dordevex.ss.saxlivevideo.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class FirstActivity extends AppCompatActivity{

    public TextView startButton;
    public LinearLayout startLayer;
    public EditText ageInput;

    public RelativeLayout adContainer, imageLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        setupViews();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume(), and each run requests another native ad.
        setupViews();
        super.onResume();
    }

    public void loadNativeAd(final Context context, final RelativeLayout adContainer, final RelativeLayout imageLayout){
        NativeAd nativeAd = new NativeAd(context, getResources().getString(R.string.FB_NATIVADID));
        nativeAd.setAdListener(new FirstNativeAdListener(FirstActivity.this, imageLayout, adContainer, context, nativeAd));

        nativeAd.loadAd();
    }

    public final void setupViews() {
        // setNavigationBarColor exists only from API 21 (Lollipop), hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        startButton = findViewById(R.id.txt_start);
        adContainer = findViewById(R.id.ad_linear);
        startLayer = findViewById(R.id.layer_start);
        ageInput = findViewById(R.id.txt_age);
        imageLayout = findViewById(R.id.img1);

        // Hidden while the views are wired and made visible again further down, so the layer is
        // visible when setupViews returns.
        startLayer.setVisibility(View.GONE);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field gets its own toast. Otherwise the text is read as a whole number,
                // so 17 shows the age toast and 18 opens HomeActivity.
                String age = ageInput.getText().toString();
                if (age.equals("")){
                    Toast.makeText(FirstActivity.this, "Please enter age !", Toast.LENGTH_SHORT).show();
                }else {
                    if (Integer.parseInt(age)<18){
                        Toast.makeText(FirstActivity.this, "18+ age required !", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent i = new Intent(FirstActivity.this, HomeActivity.class);
                        startActivity(i);
                        // Finishing removes the age gate, so back from HomeActivity does not
                        // return to it.
                        finish();
                    }
                }
            }
        });

        startLayer.setVisibility(View.VISIBLE);
        // Without Wi-Fi or mobile data no ad is requested, and imageLayout keeps what the layout
        // file gives it.
        if (NetworkUtil.isWifiConnected(FirstActivity.this) || NetworkUtil.isMobileConnected(FirstActivity.this)){

            loadNativeAd(FirstActivity.this, adContainer, imageLayout);
        }
    }

    /**
     * Same fill as AfterCallActivity: layout_native_fb_full is filled with the ad's fields and
     * left as the only child of imageLayout.
     */
    public static void populateNativeAd(FirstActivity nativeAdActivity, Context context, NativeAd nativeAd, RelativeLayout imageLayout ){

        // Drops this ad's binding to any earlier view so it can be bound to the new one.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // imageLayout supplies only the layout params here, and the view is added explicitly on
        // the next line.
        View adView = inflater.inflate(R.layout.layout_native_fb_full, imageLayout, false);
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
        // A missing call to action leaves an invisible button that still takes up its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        nativeAdMedia.setVisibility(View.VISIBLE);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // adView is the registered container. Taps on the title or the button are the ones handled
        // as ad clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Clears the earlier add along with anything else in imageLayout, then adds adView back as
        // the only child.
        imageLayout.removeAllViews();
        imageLayout.addView(adView);

    }
}
