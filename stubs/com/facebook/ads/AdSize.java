// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt here): see README.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_90
}
