/*
 * A settings screen with no state of its own. The switch writes the real-time protection flag on
 * each toggle, and the ignore-list row opens IgnorelistActivity.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.R;

/**
 * 設定: real-time protection and the ignore list.
 */
public class SetsActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sets);
		((TextView) findViewById(R.id.text_title)).setText("Settings");
		((LinearLayout) findViewById(R.id.button_back)).setOnClickListener(new SetsCloseListener(this));
		Switch protectionSwitch = (Switch) findViewById(R.id.switch_protection);
		// Same key and default false as DangerActivity, so the switch and the problems list agree.
		protectionSwitch.setChecked(AppUtils.getBoolean(this, "SETTING_REAL_TIME_PROTECTION", false));
		// Attached after setChecked, so showing the stored state does not write it back.
		protectionSwitch.setOnCheckedChangeListener(this);
		findViewById(R.id.layout_ignorelist).setOnClickListener(this);
	}

	/** 即時保護開關 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppUtils.putBoolean(this, "SETTING_REAL_TIME_PROTECTION", isChecked);
	}

	/** 忽略清單 */
	@Override
	public void onClick(View view) {
		// Only the ignore-list row uses this listener, so every click opens the ignore list.
		startActivity(new Intent(this, IgnorelistActivity.class));
	}
}
