package com.obtelix.pro.alfatih.activity;

import com.google.android.gms.ads.AdListener;

final class ScanAdListener extends AdListener
{
	final ScanActivity activity;

	ScanAdListener(ScanActivity scanactivity)
	{
		activity = scanactivity;
	}

    /**
     * When the interstitial closes, a fresh interstitial ad is requested for ScanActivity.
     */
    @Override
    public final void onAdClosed()
    {
        activity.loadInterstitialAd();
    }
}
