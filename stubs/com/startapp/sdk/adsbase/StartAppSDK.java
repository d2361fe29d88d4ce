// Stand-in for the StartApp ad SDK (ad service, not rebuilt here): see README.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /** The app id given to init, null before it. */
    public static String appId;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
