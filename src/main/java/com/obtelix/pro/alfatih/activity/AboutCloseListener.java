/*
 * Closes the About screen by finishing AboutActivity when its close view is clicked.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

final class AboutCloseListener implements View.OnClickListener
{
	final AboutActivity activity;

	AboutCloseListener(AboutActivity aboutactivity)
	{
		activity = aboutactivity;
	}

	public final void onClick(View view)
	{
		activity.finish();
	}
}
