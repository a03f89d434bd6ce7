/*
 * Result screen after a clean: shows the freed bytes from the intent, wires close and done, and
 * shows one follow-up button. A result type of 1 hides Deep Clean and leaves Clean. Any other type
 * hides Clean and leaves Deep Clean.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.R;

/**
 * 清理結果: the bytes freed; after a junk clean it offers Deep Clean, after a deep clean Clean.
 */
public class CleanResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean_result);
		((TextView) findViewById(R.id.text_title)).setText("Result");
		((LinearLayout) findViewById(R.id.button_back)).setOnClickListener(new CleanResultCloseListener(this));
		((Button) findViewById(R.id.button_done)).setOnClickListener(new CleanResultDoneListener(this));
		// A missing extra shows as zero freed.
		long freed = getIntent().getLongExtra("INTENT_STORAGE_FREED", 0L);
		((TextView) findViewById(R.id.text_freed)).setText(DeepCleanActivity.getFormattedSize(freed));
		Button deepCleanButton = (Button) findViewById(R.id.button_deep_clean);
		Button cleanButton = (Button) findViewById(R.id.button_clean);
		deepCleanButton.setOnClickListener(new DeepCleanListener(this));
		cleanButton.setOnClickListener(new CleanResultCleanListener(this));
		// A missing type reads as 0, so it is treated as a junk clean and Deep Clean is offered.
		if (getIntent().getIntExtra(AppConstants.INTENT_RESULT_TYPE, 0) == 1) {
			deepCleanButton.setVisibility(View.GONE);
		} else {
			cleanButton.setVisibility(View.GONE);
		}
	}
}
