/*
 * Dismisses the virus dialog by finishing VirusDialogActivity, with no other action.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

final class VirusCloseListener implements View.OnClickListener
{
	final VirusDialogActivity host;

	VirusCloseListener(VirusDialogActivity virusdialogactivity)
	{
		host = virusdialogactivity;
	}

	public final void onClick(View view)
	{
		host.finish();
	}
}
