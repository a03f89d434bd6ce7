package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.IgnoreItem;
import com.obtelix.pro.alfatih.IgnoreManager;
import com.obtelix.pro.alfatih.R;

import java.util.List;

/**
 * Ignorelist Activity
 * 
 * Activity Life Cycle
 * 
 * -> onCreate() →
 * -> onStart() ->
 * -> onResume() ->此時你已經在螢幕最前方可接收使用者輸入→ onPause() →
 * -> onStop() →
 * -> onDestroy()
 * 
 * FINISHING THIS ACTIVITY （這裡可以暫存本頁面的重要的資料）
 * -> onSaveInstanceState(Bundle savedInstanceState)
 * 
 * LAUNCH THIS ACTIVITY
 * -> onCreate(Bundle icicle)
 * -> onRestoreInstanceState(Bundle savedInstanceState) （這裡可以重還未結束前本頁面重要的資料）
 * 
 */

public class IgnorelistActivity extends Activity {

    
    private ListView listView = null;
    LayoutInflater layoutInflater = null;
    List<IgnoreItem> ignoreList = null;
    
    /** Ignore Adapter */
    BaseAdapter ignoreAdapter = new IgnoreListAdapter(this);
    
	/**
	 * Activity被首次創建時調用
	 * @param savedInstanceState	保存數據
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// set layout
		setContentView(R.layout.activity_ignorelist);
		
		// set title
		TextView title = (TextView)findViewById(R.id.text_title);
		title.setText("Ignore List");
		
		// set back button
		LinearLayout backButton = (LinearLayout)findViewById(R.id.button_back);
		backButton.setOnClickListener(new IgnoreCloseClickListener(this));

		// refresh layout
		ignoreList = IgnoreManager.getInstance().getAllItems();
		layoutInflater = getLayoutInflater();
		listView = (ListView)findViewById(R.id.listview_ignore);
		listView.setAdapter(ignoreAdapter);
	}
}
