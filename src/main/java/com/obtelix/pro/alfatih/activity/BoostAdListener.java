package com.obtelix.pro.alfatih.activity;

import com.google.android.gms.ads.AdListener;

final class BoostAdListener extends AdListener
{
	final BoostActivity host;

	BoostAdListener(BoostActivity boostactivity)
	{
		host = boostactivity;
	}

    /**
     * When a() is invoked, a fresh interstitial ad is requested.
     */
    public final void a()
    {
        host.loadInterstitialAd();
    }
}
