// Stand-in for Google Mobile Ads' AdListener (never calls a server): callbacks of an ad's life.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the SDK class also has onAdLoaded, onAdFailedToLoad and onAdOpened.
 */
public abstract class AdListener {

    /** Called when a shown interstitial has been dismissed. */
    public void onAdClosed() {
    }
}
