/*
 * Dialog button handler that finishes StartActivity, whichever button index was pressed.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.DialogInterface;

final class StartExitListener implements DialogInterface.OnClickListener
{
	final StartActivity host;

	StartExitListener(StartActivity startactivity)
	{
		host = startactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		host.finish();
	}
}
