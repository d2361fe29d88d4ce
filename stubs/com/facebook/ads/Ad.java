// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt here): see README.
package com.facebook.ads;

/** An ad that reports to a listener. */
public interface Ad {
}
