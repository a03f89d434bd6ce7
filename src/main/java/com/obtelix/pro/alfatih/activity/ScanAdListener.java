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
     * When a() is invoked, a fresh interstitial ad is requested for ScanActivity.
     */
    public final void a()
    {
        activity.loadInterstitialAd();
    }
}
