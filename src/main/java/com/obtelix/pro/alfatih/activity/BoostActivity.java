/*
 * Memory boost screen: a meter, available memory and freed memory, with an interstitial ad loaded
 * on create. The refresh runnable is posted on resume and removed on pause, and isPaused records
 * which state the screen is in. The boost click, the ad listener and the runnables all get this
 * activity and share its fields. showBoostResult posts the result update through the activity's
 * handler.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelix.pro.alfatih.MemoryMeter;
import com.obtelix.pro.alfatih.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * 記憶體加速: the meter and available memory refresh every interval; boost runs the helper.
 */
public class BoostActivity extends Activity {

	/** 刷新間隔(ms) */
	static final long REFRESH_INTERVAL = 2000L;

	/** 是否正在加速 */
	volatile boolean isBoosting = false;
	/** 是否暫停 */
	volatile boolean isPaused = true;
	/** 記憶體儀表 */
	MemoryMeter memoryMeter = null;
	/** 可用記憶體 */
	TextView availableText = null;
	/** 釋放的記憶體 */
	TextView freedText = null;
	/** 釋放大小 */
	String freedSize = null;
	/** 總記憶體 */
	long totalMemory = 0L;
	/** Handler */
	Handler handler = new Handler();
	/** 加速任務 */
	Runnable boostTask = new BoostTask(this);
	/** 刷新任務 */
	Runnable refreshRunnable = new BoostUpdater(this);
	/** ads */
	InterstitialAd interstitialAd;

	/**
	 * Fills a fresh MemoryInfo from the system on each call, so the values are always current.
	 */
	private ActivityManager.MemoryInfo readMemoryInfo() {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		return memoryInfo;
	}

	/** 可用記憶體字節數 */
	final long getAvailableMemory() {
		return readMemoryInfo().availMem;
	}

	/** 加載廣告 */
	final void loadInterstitialAd() {
		// Each call requests a new ad, replacing whatever was loaded.
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/** 顯示加速結果 */
	static void showBoostResult(BoostActivity activity) {
		// The update is posted to the handler, which was created on the UI thread with the
		// activity, so it can touch views even when called from another thread.
		activity.handler.post(new BoostResultUpdater(activity));
	}

	/** 顯示插頁廣告, if one has loaded */
	static void showInterstitialAd(BoostActivity activity) {
		// Shows nothing when no ad has loaded yet or loading failed.
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boost);
		((TextView) findViewById(R.id.text_title)).setText("Boost");
		((LinearLayout) findViewById(R.id.button_back)).setOnClickListener(new BoostCloseListener(this));
		memoryMeter = (MemoryMeter) findViewById(R.id.memory_meter);
		availableText = (TextView) findViewById(R.id.text_available);
		freedText = (TextView) findViewById(R.id.text_freed);
		((Button) findViewById(R.id.button_boost)).setOnClickListener(new BoostClickListener(this));
		// Total memory is read once, since it does not change while the screen is open.
		totalMemory = readMemoryInfo().totalMem;

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.native_ad_full));
		interstitialAd.setAdListener(new BoostAdListener(this));
		loadInterstitialAd();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared before posting, so a refresh running straight away sees the screen as active.
		isPaused = false;
		handler.post(refreshRunnable);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		// Removes pending refreshes, so none run while the screen is in the background.
		handler.removeCallbacks(refreshRunnable);
	}
}
