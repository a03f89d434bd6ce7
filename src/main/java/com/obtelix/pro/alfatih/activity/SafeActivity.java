/*
 * Shows the counts of installed and system apps, a rating prompt with yes and no areas, a back
 * button and a banner ad. refreshAppCounts fills both counts from PackageManager, in onCreate and
 * again in onNewIntent when a running instance is reused. When a network is available, onCreate
 * reports the count it received in ScanActivity's EXTRA_MEMORY_SCAN_COUNT extra to the server.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.R;
import com.obtelix.pro.alfatih.ServerRequest;
import com.obtelix.pro.alfatih.ServerRequestTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Safe Activity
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

public class SafeActivity extends Activity {
	
	/** 廣告 */
	private AdView adView;
    private TextView installedCountText = null;
    private TextView systemCountText = null;

    /** 取得安裝的App計數 */
    private void refreshAppCounts() {
        // GET_UNINSTALLED_PACKAGES also returns apps that were removed but kept their data, and
        // installedCount is the full list size with system apps included; for example 120 entries,
        // 80 of them flagged FLAG_SYSTEM, show 120 and 80.
        final PackageManager pm = getPackageManager();
        int installedCount = 0;
        int systemCount = 0;
        // A null PackageManager or a null list leaves both counts at 0 instead of failing.
        if (pm != null) {
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            if (packages != null) {
                for (ApplicationInfo applicationInfo : packages) {
                	if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                		systemCount ++;
                	}
                }
                installedCount = packages.size();
            }
        }
        installedCountText.setText(String.valueOf(installedCount));
        systemCountText.setText(String.valueOf(systemCount));
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		// When an existing instance is brought back with a new intent, only the app counts are
		// refreshed.
		super.onNewIntent(intent);

        // 刷新計數
        refreshAppCounts();
	}

	/**
	 * Activity被首次創建時調用
	 * @param savedInstanceState	保存數據
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// set layout
		setContentView(R.layout.activity_safe);
		
		// banner
		// create adView
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// load banner ad
		adView.loadAd(adRequest);
		
		// set back button
		LinearLayout backButton = (LinearLayout)findViewById(R.id.button_back);

        // UI
        installedCountText = (TextView)findViewById(R.id.installed_app_count);
        systemCountText = (TextView)findViewById(R.id.system_app_count);
        TextView noClickArea = (TextView)findViewById(R.id.text_no);
        TextView yesClickArea = (TextView)findViewById(R.id.text_yes);
        LinearLayout rateLayout = (LinearLayout)findViewById(R.id.rate_scan_result); 

        // Once AppConstants.SETTING_RATED is true the prompt is hidden; otherwise it stays visible
        // and slides in with the rate_translate animation.
        boolean isAlreadRate = AppUtils.getBoolean(SafeActivity.this, AppConstants.SETTING_RATED, false); 
        if (isAlreadRate) {
            rateLayout.setVisibility(View.GONE);
        } else {
        	Animation animation = AnimationUtils.loadAnimation(SafeActivity.this, R.anim.rate_translate);
            rateLayout.startAnimation(animation);     	
        	
        }
        
        // The back button and the "no" area share one close listener, and only the "yes" area uses
        // the exit listener.
        SafeCloseClickListener activityCloseClick = new SafeCloseClickListener(this);
        SafeExitClickListener exitClick = new SafeExitClickListener(this);
		// back button click
		backButton.setOnClickListener(activityCloseClick);
		noClickArea.setOnClickListener(activityCloseClick);
		yesClickArea.setOnClickListener(exitClick);
		
        // 刷新計數
        refreshAppCounts();
        
        // record statistics
        if(AppUtils.isNetworkAvailable(this)) {
            // get intent
            int virusCount = 0;
            Intent intent = getIntent();
            if (intent != null) {
                // With no intent or no extra, the count stays 0.
                virusCount = intent.getIntExtra(ScanActivity.EXTRA_MEMORY_SCAN_COUNT, 0);
            }
            
            ServerRequest request = new ServerRequest("");
            // A zero count is reported as "fixall" and any other count as "scan"; for example 3
            // sends type=scan, before=3 and after=0, since after is always "0".
            if(virusCount == 0) {
                request.params.put("type", "fixall");
            } else {
                request.params.put("type", "scan");
            }
            request.params.put("before", String.valueOf(virusCount));
            request.params.put("after", "0");
            new ServerRequestTask(this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ServerRequest[]{request});
        }
	}
}
