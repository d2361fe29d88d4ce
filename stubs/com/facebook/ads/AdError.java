// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt here): see README.
package com.facebook.ads;

/** Why an ad failed to load. */
public class AdError {
}
