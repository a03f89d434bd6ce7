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
		// access$3800 runs before finish, while the activity is still alive.
		BoostActivity.access$3800(host);
		host.finish();
	}
}
