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
     * When the interstitial closes, a fresh interstitial ad is requested.
     */
    @Override
    public final void onAdClosed()
    {
        host.loadInterstitialAd();
    }
}
