/*
 * Opens DangerActivity from the virus dialog, then finishes the dialog.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;
import android.view.View;

final class VirusDetailListener implements View.OnClickListener
{
	final VirusDialogActivity host;

	VirusDetailListener(VirusDialogActivity virusdialogactivity)
	{
		host = virusdialogactivity;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent(host, DangerActivity.class);
		// FLAG_ACTIVITY_SINGLE_TOP reuses a DangerActivity already at the top of the task instead
		// of stacking a new one; setFlags replaces any flags set earlier.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		host.startActivity(intent);
		host.finish();
	}
}
