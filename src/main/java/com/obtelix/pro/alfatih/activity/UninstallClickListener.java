/*
 * Opens the system uninstall prompt for host.virusPackageName, then finishes the dialog.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UninstallClickListener implements View.OnClickListener
{
	final VirusDialogActivity host;

	UninstallClickListener(VirusDialogActivity virusdialogactivity)
	{
		host = virusdialogactivity;
	}

	public final void onClick(View view)
	{
		// Example: "com.example.app" becomes "package:com.example.app", the URI form ACTION_DELETE
		// expects.
		Uri uri = Uri.parse("package:" + host.virusPackageName);
		Intent intent = new Intent(Intent.ACTION_DELETE);
		intent.setData(uri);
		host.startActivity(intent);
		host.finish();
	}
}
