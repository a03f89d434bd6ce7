/*
 * Shows the home screen with an overall protection state, a drawer menu and entry buttons for
 * scan, boost and clean. updateState derives that state from the first-scan flag, a stored
 * suspicious count, and the blacklist entries in IgnoreManager that are not ignored. Both onCreate
 * and onResume call updateState, so the banner is recomputed each time the screen comes back to
 * the front. onResume also stores the current time and calls SyncManager.sync, and onCreate sends
 * a hash report to the server when a network is available.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.IgnoreItem;
import com.obtelix.pro.alfatih.IgnoreManager;
import com.obtelix.pro.alfatih.R;
import com.obtelix.pro.alfatih.ServerRequest;
import com.obtelix.pro.alfatih.ServerRequestTask;
import com.obtelix.pro.alfatih.SyncManager;
import com.obtelix.pro.alfatih.adapter.MenuAdapter;

import java.util.List;

/**
 * Main Activity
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

public class MainActivity extends Activity {
	
	/**
	 * These two are package-visible, unlike the state views below, so classes in this package that
	 * receive the activity can reach them.
	 */
	DrawerLayout drawerLayout = null;            // 抽屜佈局
    ListView drawerList = null;                  // 抽屜選單

    private LinearLayout containerLayout = null;       // 最底層的 Layout
    private ImageView stateImage = null;               // 保護的Icon
    private TextView stateTitle = null;                // 是否要保護的提示 
    private TextView stateDescription = null;          // 是否要保護的描述
	
    // 更新狀態
    private void updateState() {
        // While SETTING_IS_FIRST_SCAN reads true, which is also its default when unset, the screen
        // shows "Suspicious" whatever counts are stored.
        boolean isFirstScan = AppUtils.getBoolean(this, "SETTING_IS_FIRST_SCAN", true);
        if (isFirstScan) {

            stateImage.setBackgroundResource(R.drawable.icon_alert);
            stateTitle.setText("Suspicious");
            stateDescription.setText("Never Scanned");
            containerLayout.setBackgroundColor(AppConstants.COLOR_SUSPICIOUS);
            
        } else {
            // 可疑列表中的不安全筆數
            int suspiciousCount = AppUtils.getInt(this, "SUSPICIOUS_COUT");
            // 黑名單中沒被忽略的應用
            int blacklistCount = 0;
            // A blacklist entry counts only if its package is not also ignored; for example three
            // blacklist entries with one ignored give blacklistCount 2.
            List<IgnoreItem> blacklistItems = IgnoreManager.getInstance().getItemsByType("black");
            for(IgnoreItem blacklistItem: blacklistItems) {
                if(!IgnoreManager.getInstance().isIgnored(blacklistItem.packageName)) {
                    blacklistCount ++;
                }
            }
            // Blacklist hits take priority over the suspicious count: any of them gives "In
            // Danger", and the total adds both counts, so 2 + 1 shows "3 problems found", while a
            // total of exactly 1 drops the plural s.
            if(blacklistCount != 0) {
                // 有黑名單中沒被忽略的應用 --> 在危險中
                int problemCount = blacklistCount + suspiciousCount;
                
                stateImage.setBackgroundResource(R.drawable.icon_alert);
                stateTitle.setText("In Danger");
                stateDescription.setText(String.format("%d problem%s found", problemCount, problemCount == 1 ? "" : "s"));
                containerLayout.setBackgroundColor(AppConstants.COLOR_DANGER);
                
            } else if(suspiciousCount != 0) {
                // 有可疑應用 --> 可疑
                
                stateImage.setBackgroundResource(R.drawable.icon_alert);
                // This branch is reached only with no blacklist hits, so the number shown is the
                // suspicious count alone.
                stateTitle.setText("Suspicious");
                stateDescription.setText(String.format("%d problem%s found", suspiciousCount, suspiciousCount == 1 ? "" : "s"));
                containerLayout.setBackgroundColor(AppConstants.COLOR_SUSPICIOUS);
                
            } else {
                // 什麼都沒有 --> 安全
                
                stateImage.setBackgroundResource(R.drawable.icon_safe);
                // Both counts are zero here.
                stateTitle.setText("Safe");
                stateDescription.setText("In Protection");
                containerLayout.setBackgroundColor(AppConstants.COLOR_SAFE);
                
            }
        }
    }
    
	/** 當 Activity 可互動時將呼叫 */
    @Override
	protected void onResume() {
		super.onResume();
		
        // 更新狀態
        updateState();

        // MODE_MULTI_PROCESS makes the preferences file be reread across processes, and the
        // timestamp is written on every resume, not only after a scan.
        SharedPreferences  preference = getSharedPreferences("PREFEREMCE_NAME", MODE_MULTI_PROCESS);
        SharedPreferences.Editor prefEditor = preference.edit();
        prefEditor.putLong("LAST_SCAN_TIME", System.currentTimeMillis()); // 記錄最後一次掃描的時間
        // commit() writes synchronously, so the time is stored before SyncManager.sync is called.
        prefEditor.commit();
        
        SyncManager.sync(this);
	}
		
	/**
	 * Activity被首次創建時調用
	 * @param savedInstanceState	保存數據
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// set layout
		setContentView(R.layout.activity_navigation);

        // 獲取UI
        ImageView scanButton = (ImageView)findViewById(R.id.image_scan);
        LinearLayout boostButton = (LinearLayout)findViewById(R.id.layout_boost);
        LinearLayout cleanButton = (LinearLayout)findViewById(R.id.layout_clean);
        containerLayout = (LinearLayout)findViewById(R.id.layout_container);
        stateImage = (ImageView)findViewById(R.id.image_state);
        stateTitle = (TextView)findViewById(R.id.text_state);
        stateDescription = (TextView)findViewById(R.id.text_state_description);
        LinearLayout menuLayout = (LinearLayout)findViewById(R.id.layout_menu);

        // 更新狀態
        updateState();

		// set image animation
		Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotation);
		// The scan icon starts its looping rotation as soon as the screen is created.
		scanButton.startAnimation(rotation);

		
		// set button listener
        scanButton.setOnClickListener(new MainScanClickListener(this));
        boostButton.setOnClickListener(new MainBoostClickListener(this));
        cleanButton.setOnClickListener(new MainCleanClickListener(this));

		// menu
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawerList = (ListView)findViewById(R.id.left_drawer);
        drawerList.setAdapter(new MenuAdapter(this));
        drawerList.setOnItemClickListener(new MainMenuItemClickListener(this));
        
        // 設定選單按鈕點擊事件
        menuLayout.setOnClickListener(new MainMenuClickListener(this));
		
        // send hash info
        if(AppUtils.isNetworkAvailable(this)) {
            // The report only goes out when AppUtils reports a network, and THREAD_POOL_EXECUTOR
            // lets it run alongside other AsyncTasks instead of queuing behind them on the default
            // serial executor.
            ServerRequest request = new ServerRequest("");
            request.params.put("hash", AppConstants.HASH);
            request.params.put("chash", AppConstants.CHASH);
            new ServerRequestTask(this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ServerRequest[]{request});
        }
	}
}
