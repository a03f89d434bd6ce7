// Stand-in for the ads SDK's AdListener (an ad service is not rebuilt here): the stand-in never
// calls it, since no ad ever loads or closes.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when an interstitial closes. */
    public void onAdClosed() {
    }
}
