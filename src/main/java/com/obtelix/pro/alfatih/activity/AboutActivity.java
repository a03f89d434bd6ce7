/*
 * About screen: sets the title and back button, then builds a fixed list of rows for a ListView.
 * The adapter and click listener are given this activity, so they can reach its items and
 * inflater.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.R;

/**
 * 關於: grouped rows; share, rate and the version.
 */
public class AboutActivity extends Activity {

	/** 群組標題的標記 */
	static final int GROUP_FLAG = 1;

	/**
	 * Set in onCreate, so it is null before that.
	 */
	AboutItem[] items = null;
	LayoutInflater inflater = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		((TextView) findViewById(R.id.text_title)).setText("About");
		((LinearLayout) findViewById(R.id.button_back)).setOnClickListener(new AboutCloseListener(this));
		inflater = getLayoutInflater();
		// Group titles carry GROUP_FLAG and no runnable. Action rows carry 0 and the runnable for
		// that row. The version row has neither.
		items = new AboutItem[]{
				new AboutItem(this, "Support us", GROUP_FLAG, null),
				new AboutItem(this, "Share with friends", 0, new ShareRunnable(this)),
				new AboutItem(this, "Rate us", 0, new OpenAntivirusRunnable(this)),
				new AboutItem(this, "Version", GROUP_FLAG, null),
				new AboutItem(this, "1.0", 0, null)};
		ListView listView = (ListView) findViewById(R.id.listview_about);
		listView.setAdapter(new AboutAdapter(this));
		listView.setOnItemClickListener(new AboutItemClickListener(this));
	}
}
