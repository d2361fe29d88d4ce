/*
 * Launch screen that only moves on to FirstActivity once there is a network connection. With a
 * connection at start, it loads a full-screen ad, shows it as soon as it loads, and leaves when
 * the ad is dismissed or reports an error. Without one, a blocking dialog's Try Again rechecks the
 * network, and a stored retry count decides whether a successful retry goes through the ad or
 * waits two seconds. Each path that leaves starts FirstActivity and finishes this activity.
 */
package com.dordevex.ss.saxlivevideo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import helpers.device.network.utils.NetworkUtil;

import app.core.base.common.helpers.AdCounter;

import com.dordevex.ss.saxlivevideo.ui.FirstActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class SplashScreen extends AppCompatActivity {
    public AlertDialog noInternetDialog;
    /**
     * Created before either branch in onCreate, so it exists by the time Try Again is pressed.
     */
    public AdCounter adPrefs;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        // Turns off the StartApp SDK's own splash ad, leaving the interstitial as the launch ad.
        StartAppAd.disableSplash();

        adPrefs = new AdCounter(SplashScreen.this);
        if (NetworkUtil.isInternetAvailable(this)){
            showInterstitialAd();
        }else {
            showNoInternetDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets go of the ad and its listener, which hold this activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Navigation waits on these callbacks: nothing leaves this screen until the ad is dismissed or
     * reports an error.
     */
    public void showInterstitialAd(){
        interstitialAd = new InterstitialAd(this, getString(R.string.FB_INTERSTITIALID));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent i = new Intent(SplashScreen.this, FirstActivity.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intent i = new Intent(SplashScreen.this, FirstActivity.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }

    public void showNoInternetDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashScreen.this);
        alertDialog.setMessage("May be your internet is not available, please check and try again.");
        alertDialog.setTitle("No Internet !!");
        // Back or an outside tap can't dismiss it, so Try Again is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Try Again", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (NetworkUtil.isInternetAvailable(SplashScreen.this)){
                    // Only retries that find a connection are counted. From a stored 0, the first
                    // and second such retries give 1 and 2 and take the delayed path, and the
                    // third reaches 3.
                    adPrefs.editor.putInt("AdNumber", adPrefs.preferences.getInt("AdNumber", 0) + 1);
                    adPrefs.editor.commit();

                    // every third retry shows the interstitial and resets the counter
                    if (adPrefs.preferences.getInt("AdNumber", 0) >= 3){
                        adPrefs.editor.putInt("AdNumber", 0);
                        adPrefs.editor.commit();
                        showInterstitialAd();

                    }else {
                        // Handler() binds to the looper of the thread running the click, so
                        // FirstActivity is started there after 2000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(SplashScreen.this, FirstActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }, 2000);
                    }

                }else {
                    // Still offline: a new dialog is built and shown, and the stored count stays
                    // unchanged.
                    showNoInternetDialog();
                }
            }
        });
        noInternetDialog = alertDialog.create();
        noInternetDialog.show();
    }

}
