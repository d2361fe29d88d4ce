// Stand-in for the StartApp ad SDK (ad service, not rebuilt here): see README.
package com.startapp.sdk.adsbase;

public class StartAppAd {
    /** Whether the SDK would show its own splash screen. */
    public static boolean splashEnabled = true;

    public static void disableSplash() {
        splashEnabled = false;
    }
}
