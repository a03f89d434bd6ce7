/*
 * Shows how much memory the last boost freed, plays the bubble animation on that text, then shows
 * the interstitial ad.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.animation.AnimationUtils;

import com.obtelix.pro.alfatih.R;

final class BoostResultUpdater implements Runnable
{
	final BoostActivity host;

	BoostResultUpdater(BoostActivity boostactivity)
	{
		host = boostactivity;
	}

	public final void run()
	{
		// freedSize is the formatted string BoostTask stores; this touches views, so it must run
		// on the UI thread.
		host.freedText.setText(String.format("Free:  %s", host.freedSize));
		host.freedText.startAnimation(AnimationUtils.loadAnimation(host, R.anim.anim_bubble));
		BoostActivity.showInterstitialAd(host);
	}
}
