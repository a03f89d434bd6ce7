/*
 * Runs the scanning screen. startScan counts the user apps to scan, resets the counters, starts
 * ScanWorkerRunnable on its own thread and posts ScanProgressRunnable through the Handler after a
 * delay based on that count. onCreate must build the views, the engine, the installed-app list and
 * both counters before calling startScan, because startScan reads or resets all of them. Flags
 * such as scanFinished, refreshDone, appCount and virusCount are volatile, so a write on one
 * thread is seen on the other. stopScan runs on back press and on destroy, and the interstitial ad
 * loaded at creation is shown on back press if it is ready.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.AppLog;
import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.IgnoreItem;
import com.obtelix.pro.alfatih.IgnoreManager;
import com.obtelix.pro.alfatih.R;
import com.obtelix.pro.alfatih.ScanEngine;
import com.obtelix.pro.alfatih.SuspiciousRecord;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 
 * 描述：掃描詳情
 */

public class ScanActivity extends Activity {

	/** INTENT_KEY:記憶體數量 */
	public static String EXTRA_MEMORY_SCAN_COUNT = "INTENT_MEMORY_SCAN_COUNT";

	/** INTENT_KEY:可疑App清單 */
	public static String EXTRA_SUSPICIOUS_LIST = "INTENT_SUSPICIOUS_LIST";

	/** UI: 病毒數量 */
	TextView virusCountText = null;

	/** UI: 隱私資料數量 */
	TextView privacyCountText = null;

	/** UI: Junk大小 */
	TextView junkSizeText = null;
	
	/** ‘Scanning...'文字 */
	TextView scanningText = null;
	
	/** UI: 掃描內容 */
	TextView scanContentText = null;

	/** UI: 進度 */
	TextView progressText = null;

	/** UI: 病毒圖示 */
	ImageView virusImage = null;

	/** UI: 隱私圖示 */
	ImageView privacyImage = null;

	/** UI: Junk圖示 */
	ImageView junkImage = null;

	/** UI: 最底層的LinearLayout */
	LinearLayout containerLayout = null;

	/** UI: 動畫 */
	Animation blinkAnimation = null;

	/** 已安裝App */
	List<ApplicationInfo> installedApps = null;

	/** PackageManager */
	PackageManager packageManager = null;

	/** Handler */
	Handler handler = new Handler();

	/** 掃描是否完毕 */
	volatile boolean scanFinished = false;

	/** 是否已重新整理 */
	volatile boolean refreshDone = false;

	/** 掃描所需時間 */
	volatile int refreshTime = 0;

	/** App總數 */
	volatile int appCount = 0;

	/** 病毒數量 */
	volatile int virusCount = 0;

	/** 底部布局的顏色 */
	int stateColor = 0;

	/** 掃描病毒時顯示的App索引 */
	int appIndex = 0;

	/** 可疑App清單 */
	ArrayList<SuspiciousRecord> suspiciousList = null;
	
	/** ads **/
	InterstitialAd interstitialAd;
	
	/** 本次掃描的垃圾字節數 */
	AtomicLong sizeCounter = null;
	AtomicInteger progressCounter = null;// 掃描進度 (0-100)

	/** 掃描實體 */
	ScanEngine scanEngine = null;

	/** 定時任務 */
	Runnable timeoutTask = new ScanProgressRunnable(this);

	/** 掃描任務 */
	Runnable scanTask = new ScanWorkerRunnable(this);

	/** 標記已重新整理 */
	static boolean markRefreshDone(ScanActivity activity) {
		// The method sets the flag and always returns true.
		activity.refreshDone = true;
		return true;
	}

	/** 建立兩種顏色之間的過渡 */
	static TransitionDrawable createTransition(int fromColor, int toColor) {
		// The first drawable is the start color and the second the end, and startTransition on the
		// result fades from one to the other.
		return new TransitionDrawable(new ColorDrawable[]{new ColorDrawable(fromColor), new ColorDrawable(toColor)});
	}

	/** 開始掃描 */
	private void startScan() {
		// 重置變量
		virusCountText.setVisibility(View.GONE);
		privacyCountText.setVisibility(View.GONE);
		junkSizeText.setVisibility(View.GONE);
		scanningText.setText("");
		scanContentText.setText("Scan for virus");

		// 總共掃描的App
		appCount = 0;
		// appIndex restarts at 0, and only apps that are neither system apps nor in
		// IgnoreManager's ignore list add to appCount.
		appIndex = 0;
		for (ApplicationInfo app : installedApps) {
			// 排除系統 App
			if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				// system app
				continue;
			}
			// 排除白名单App
			if (IgnoreManager.getInstance().isIgnored(app.packageName)) {
				// white list app
				continue;
			}
			appCount++;
		}
		// 計算刷新時間
		refreshTime = (int) ((appCount * 0.3F + 6.0F) / 100.0F * 1000.0F);
		// refreshTime above is appCount * 0.3 + 6 hundredths of a second, in ms: 20 apps give (6 +
		// 6) / 100 * 1000 = 120 ms, and no apps give 60 ms; this is the delay before timeoutTask
		// first runs.
		AppLog.log("AI", String.format("mRefreshTime:%d", refreshTime));

		// 計數器
		sizeCounter.set(0);
		// Both counters and both flags are reset before the worker starts, so a repeated scan
		// begins from zero.
		progressCounter.set(0);
		scanFinished = false;
		refreshDone = false;

		// 掃描動畫
		blinkAnimation.cancel();
		// Calling cancel and then reset returns the blink to its start, so it replays from full
		// opacity on the virus icon.
		blinkAnimation.reset();
		virusImage.startAnimation(blinkAnimation);

		// 掃描
		new Thread(scanTask).start();

		// 啟動定時任務
		handler.postDelayed(timeoutTask, refreshTime);
	}

	/** 停止掃描 */
	final void stopScan() {
		// scanFinished is volatile, so other threads see the change, and the engine is then told
		// to stop.
		scanFinished = true;
		scanEngine.stop();
	}
	
	/** 當系統即將暫停當前Activity的執行前調用 */
	@Override
	public void onPause() {
		super.onPause();
		
	}

	/**
	 * 返回鍵被點擊
	 */
	@Override
	public void onBackPressed()
	{
		// stop scan thread
		stopScan();

		// 顯示插頁廣告
		if (interstitialAd.isLoaded()) {
			// The ad is shown only if it has already loaded, and the activity goes back either
			// way.
			interstitialAd.show();
		}
		super.onBackPressed();
	}

	/** 當Activity被毀棄時調用 */
	@Override
	protected void onDestroy() {
		// Stopping here also covers exits that do not go through onBackPressed.
		stopScan();
		
		super.onDestroy();
	}



	/** 加载廣告 */
	final void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	
	/*
	 * Activity被首次創建時調用
	 * @param savedInstanceState	保存數據
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);

		// 設置標題
		((TextView) findViewById(R.id.text_title)).setText("Scanning");

		// 設置關閉按鈕的事件
		((LinearLayout) findViewById(R.id.button_back))
				.setOnClickListener(new ScanCancelListener(this));
		
		// ad
		interstitialAd = new InterstitialAd(this);
		// The ad unit id comes from the native_ad_full string resource, and loading starts at
		// creation so the ad can be ready before back is pressed.
		interstitialAd.setAdUnitId(getString(R.string.native_ad_full));
		interstitialAd.setAdListener(new ScanAdListener(this));
		loadInterstitialAd();
		// init UI
		virusCountText = (TextView) findViewById(R.id.text_virus_count);
		privacyCountText = (TextView) findViewById(R.id.text_privacy_count);
		junkSizeText = (TextView) findViewById(R.id.text_junk_size);
		scanningText = (TextView) findViewById(R.id.text_scanning);
		scanContentText = (TextView) findViewById(R.id.text_scan_content);
		progressText = (TextView) findViewById(R.id.text_progress);
		virusImage = (ImageView) findViewById(R.id.image_virus);
		privacyImage = (ImageView) findViewById(R.id.image_privacy);
		junkImage = (ImageView) findViewById(R.id.image_junk);
		containerLayout = (LinearLayout) findViewById(R.id.layout_container);

		// 底層的颜色
		boolean isFirstScan = AppUtils.getBoolean(this, "SETTING_IS_FIRST_SCAN", true);
		// The color follows the same rules as the home screen: first scan gives suspicious;
		// otherwise a non-ignored blacklist entry gives danger, then a stored suspicious count
		// above 0 gives suspicious, else safe. stateColor keeps the choice in a field.
		if (isFirstScan) {
			stateColor = AppConstants.COLOR_SUSPICIOUS;
			containerLayout.setBackgroundColor(AppConstants.COLOR_SUSPICIOUS);
		} else {
			
			// 可疑清单中的不安全笔数
			int unsafeCount = AppUtils.getInt(this, "SUSPICIOUS_COUT");
			// 黑名单中没被忽略的应用
			int blacklistCount = 0;
			List<IgnoreItem> blacklistItems = IgnoreManager.getInstance().getItemsByType("black");
			for(IgnoreItem blacklistItem: blacklistItems) {
				if(!IgnoreManager.getInstance().isIgnored(blacklistItem.packageName)) {
					blacklistCount ++;
				}
			}
			
			if(blacklistCount > 0) {
				stateColor = AppConstants.COLOR_DANGER;
				containerLayout.setBackgroundColor(AppConstants.COLOR_DANGER);
			} else if (unsafeCount > 0) {
				stateColor = AppConstants.COLOR_SUSPICIOUS;
				containerLayout.setBackgroundColor(AppConstants.COLOR_SUSPICIOUS);
			} else {
				stateColor = AppConstants.COLOR_SAFE;
				containerLayout.setBackgroundColor(AppConstants.COLOR_SAFE);
			}
		}

		// 掃描动画
		ImageView scanImage = (ImageView) findViewById(R.id.image_scan);
		Animation rotationAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rotation);
		// 動畫時間(单位 ms)
		rotationAnimation.setDuration(1000);
		// The rotation duration is set to 1000 ms before the animation starts, overriding whatever
		// the resource defines.
		scanImage.startAnimation(rotationAnimation);

		// 创建病毒闪烁动画
		blinkAnimation = new AlphaAnimation(1, 0);
		// 時間
		blinkAnimation.setDuration(1000);
		// 无限
		blinkAnimation.setRepeatCount(Animation.INFINITE);

		// 掃描實體
		scanEngine = new ScanEngine(this);

		// install app
		packageManager = getPackageManager();
		// This list includes system apps, and startScan leaves them out when counting.
		installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

		// 掃描
		// 计数器
		sizeCounter = new AtomicLong();
		// Both counters must exist before startScan, which calls set on each of them.
		progressCounter = new AtomicInteger();
		startScan();
	}
}
