/*
 * Builds a problem list from three sources. These are packages IgnoreManager lists as black and
 * not ignored, the suspicious records passed in the intent, and the real-time protection setting
 * when it is off. addRow inflates each row into problemLayout. A single onClick tells rows apart
 * by view id and tag. The ignore button ignores a package and rebuilds the list, a tagged row
 * opens VirusDialogActivity, and an untagged row opens SetsActivity. Rebuilding in onResume lets
 * changes made on those screens show on return.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.IgnoreItem;
import com.obtelix.pro.alfatih.IgnoreManager;
import com.obtelix.pro.alfatih.R;
import com.obtelix.pro.alfatih.SuspiciousRecord;

import java.util.ArrayList;

/**
 * 危險: lists what the scan found: black apps not ignored, suspicious records, and real-time
 * protection when it is off. Rebuilt on resume.
 */
public class DangerActivity extends Activity implements View.OnClickListener {

	/** 可疑清單, may be absent */
	ArrayList<SuspiciousRecord> suspiciousList = null;
	/** 問題列表 */
	LinearLayout problemLayout = null;

	/** 加入一列 */
	private View addRow(Drawable icon, String label, String description) {
		// attachToRoot is false so the row gets layout params from problemLayout but is added only
		// once, by the explicit addView below.
		View row = getLayoutInflater().inflate(R.layout.item_problem, problemLayout, false);
		((ImageView) row.findViewById(R.id.image_icon)).setImageDrawable(icon);
		((TextView) row.findViewById(R.id.text_label)).setText(label);
		((TextView) row.findViewById(R.id.text_description)).setText(description);
		problemLayout.addView(row);
		// Returned so callers can tag the row and attach listeners.
		return row;
	}

	/** 重建問題列表 */
	private void refreshProblems() {
		// Without the clear, each resume would append a second copy of every row.
		problemLayout.removeAllViews();
		Drawable alert = getResources().getDrawable(R.drawable.icon_alert, null);
		for (IgnoreItem item : IgnoreManager.getInstance().getItemsByType("black")) {
			if (!IgnoreManager.getInstance().isIgnored(item.packageName)) {
				View row = addRow(item.icon, item.label, "Virus: " + item.packageName);
				// The package name tag is what onClick uses to tell a virus row from the settings
				// row.
				row.setTag(item.packageName);
				row.setOnClickListener(this);
				View ignoreButton = row.findViewById(R.id.button_ignore);
				ignoreButton.setVisibility(View.VISIBLE);
				// The ignore button carries the same tag, so onClick knows which package to
				// ignore.
				ignoreButton.setTag(item.packageName);
				ignoreButton.setOnClickListener(this);
			}
		}
		// The list is null when the launching intent carried no suspicious records.
		if (suspiciousList != null) {
			for (SuspiciousRecord record : suspiciousList) {
				// Junk Files counts bytes, the other records count items.
				addRow(alert, record.name, record.name.equals("Junk Files")
						? DeepCleanActivity.getFormattedSize(record.amount) : record.amount + " found");
			}
		}
		// Same key and default false as the settings switch. This row's listener has no tag, which
		// onClick maps to SetsActivity. Suspicious rows get no listener at all.
		if (!AppUtils.getBoolean(this, "SETTING_REAL_TIME_PROTECTION", false)) {
			addRow(alert, "Real-time protection", "Off").setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.button_back) {
			finish();
		} else if (view.getId() == R.id.button_ignore) {
			IgnoreManager.getInstance().ignore((String) view.getTag());
			// Rebuilt at once so the ignored package's row disappears without leaving the screen.
			refreshProblems();
		} else if (view.getTag() == null) {
			startActivity(new Intent(this, SetsActivity.class));
		} else {
			Intent intent = new Intent(this, VirusDialogActivity.class);
			intent.putExtra(VirusDialogActivity.EXTRA_PACKAGE_NAME, (String) view.getTag());
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_danger);
		((TextView) findViewById(R.id.text_title)).setText("Problems");
		findViewById(R.id.button_back).setOnClickListener(this);
		problemLayout = (LinearLayout) findViewById(R.id.layout_problems);
		// Can be null when the extra is absent; refreshProblems checks for that.
		suspiciousList = getIntent().getParcelableArrayListExtra(ScanActivity.EXTRA_SUSPICIOUS_LIST);
		// Defaults to 0 when the intent has no count.
		int appCount = getIntent().getIntExtra(ScanActivity.EXTRA_MEMORY_SCAN_COUNT, 0);
		((TextView) findViewById(R.id.text_scan_count)).setText(String.format("%d apps scanned", appCount));
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshProblems();
	}
}
