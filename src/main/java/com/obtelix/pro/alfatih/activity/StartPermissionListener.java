/*
 * Dialog button handler that continues startup only when StartActivity.checkPermissions returns
 * true; otherwise it does nothing further.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.DialogInterface;

final class StartPermissionListener implements DialogInterface.OnClickListener
{
	final StartActivity host;

	StartPermissionListener(StartActivity startactivity)
	{
		host = startactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		if (StartActivity.checkPermissions(host))
			host.continueStart();
	}
}
