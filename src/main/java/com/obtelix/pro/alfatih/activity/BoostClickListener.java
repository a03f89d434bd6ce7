/*
 * Starts a memory boost on tap. It resets the meter, launches host.boostTask on a new thread, and
 * adds one to the stored BOOST_COUNT_KEY count.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.AppLog;
import com.obtelix.pro.alfatih.AppUtils;

final class BoostClickListener implements View.OnClickListener
{
	final BoostActivity host;

	BoostClickListener(BoostActivity boostactivity)
	{
		host = boostactivity;
	}

	public final void onClick(View view)
	{
		AppLog.log("devuser", String.format("mBoosting:%b, isAnimationing:%b",
		    host.isBoosting, host.memoryMeter.isAnimating()));
		// Taps made while the meter is animating do nothing.
		if (!host.memoryMeter.isAnimating())
		{
			host.memoryMeter.setValues(0, host.memoryMeter.getValue());
			if (!host.isBoosting)
			{
				// isBoosting is set on the UI thread before the thread starts, so a second tap
				// cannot start a second boost; BoostTask clears it when it ends.
				host.isBoosting = true;
				(new Thread(host.boostTask)).start();
				AppUtils.setInt(host, AppConstants.BOOST_COUNT_KEY,
				    AppUtils.getInt(host, AppConstants.BOOST_COUNT_KEY) + 1);
			}
		}
	}
}
