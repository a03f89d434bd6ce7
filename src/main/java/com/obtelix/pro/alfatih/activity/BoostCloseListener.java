package com.obtelix.pro.alfatih.activity;

import android.view.View;

final class BoostCloseListener implements View.OnClickListener
{
	final BoostActivity host;

	BoostCloseListener(BoostActivity boostactivity)
	{
		host = boostactivity;
	}

	public final void onClick(View view)
	{
		// showInterstitialAd runs before finish, while the activity is still alive.
		BoostActivity.showInterstitialAd(host);
		host.finish();
	}
}
