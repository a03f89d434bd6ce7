/*
 * Shows one package by name. onCreate reads the name from EXTRA_PACKAGE_NAME, keeps it in
 * virusPackageName, and gives each of the three buttons its own listener built with this activity.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.obtelix.pro.alfatih.R;

/**
 * 病毒對話框: names the package; Uninstall, Detail or Close.
 */
public class VirusDialogActivity extends Activity {

	/** INTENT_KEY: 套件名稱 */
	public static final String EXTRA_PACKAGE_NAME = "INTENT_PACKAGE_NAME";

	/** 病毒套件名稱 */
	String virusPackageName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_virus_dialog);
		// Null if the extra is missing; DangerActivity puts a row's package tag under this key.
		virusPackageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
		((TextView) findViewById(R.id.text_package)).setText(virusPackageName);
		findViewById(R.id.button_uninstall).setOnClickListener(new UninstallClickListener(this));
		findViewById(R.id.button_detail).setOnClickListener(new VirusDetailListener(this));
		findViewById(R.id.button_close).setOnClickListener(new VirusCloseListener(this));
	}
}
