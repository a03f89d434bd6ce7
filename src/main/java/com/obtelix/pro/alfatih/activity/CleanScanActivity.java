/*
 * Runs a two-tap clean screen. The first tap goes to CleanScanStartListener, which resets the
 * shared counters and flags through resetScan. It then builds one JunkEntry per installed package
 * and runs cacheScanTask on a new thread, while CleanScanUpdater is posted to the handler. The
 * scan thread and the main thread share the atomic counters, the volatile flags and the entry
 * collections declared here. showScanResult rebinds the same button to this activity's onClick, so
 * the second tap deletes each listed cache folder and opens CleanResultActivity.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 垃圾清理: the scan button walks Android/data and lists the package caches; the same button then
 * cleans them.
 */
public class CleanScanActivity extends Activity implements View.OnClickListener {

	/** 是否已取消 */
	volatile boolean cancelled = false;
	/** 已掃描的字節數 */
	AtomicLong scannedSize = new AtomicLong(0);
	/** 總字節數 */
	AtomicLong totalSize = new AtomicLong(0);
	/** 正在掃描的文件 */
	volatile String currentFileName = "";
	/** 套件名稱 -> 條目 */
	Map<String, JunkEntry> packageEntries = new HashMap<String, JunkEntry>();
	/** 等待插入的條目數 */
	AtomicInteger pendingCount = new AtomicInteger(0);
	/** Handler */
	Handler handler = new Handler();
	/** 列出的條目, 依大小遞減 */
	List<JunkEntry> junkEntries = new ArrayList<JunkEntry>();
	/** Adapter */
	JunkEntryAdapter adapter = new JunkEntryAdapter(this);
	/** LayoutInflater */
	LayoutInflater inflater = null;
	/**
	 * Filled by showScanResult: totalSizeText gets the formatted byte total and scanningText gets
	 * the count of listed entries.
	 */
	TextView totalSizeText = null;
	TextView scanningText = null;
	/** 文件掃描是否完成 */
	volatile boolean fileScanDone = false;
	/** 掃描是否完成 */
	volatile boolean scanFinished = false;
	/** 掃描前資料分區的可用字節數 */
	long baseline = 0L;
	ScrollView scrollView = null;
	/**
	 * The button's click listener changes during a run: CleanScanStartListener from onCreate until
	 * showScanResult, then this activity.
	 */
	Button scanButton = null;
	/** 掃描任務 */
	Runnable cacheScanTask = new CacheScanTask(this);

	/** 格式化大小 */
	static String getSizeText(long size) {
		// Delegates so the junk clean and deep clean screens print sizes in one format.
		return DeepCleanActivity.getFormattedSize(size);
	}

	/** 列出前填入名稱與圖示 */
	static void prepareEntry(CleanScanActivity activity, JunkEntry entry) {
		PackageManager pm = activity.getPackageManager();
		try {
			// A package that is not installed throws NameNotFoundException; the label then falls
			// back to the package name and the icon stays null.
			ApplicationInfo info = pm.getApplicationInfo(entry.packageName, 0);
			entry.label = pm.getApplicationLabel(info).toString();
			entry.icon = pm.getApplicationIcon(info);
		} catch (PackageManager.NameNotFoundException e) {
			entry.label = entry.packageName;
		}
	}

	/** 重置畫面並開始輪詢 */
	static void resetScan(CleanScanActivity activity) {
		// Every flag and counter is cleared before the updater is posted, so a repeated scan
		// cannot start from the previous run's totals or finished flags.
		activity.cancelled = false;
		activity.scanFinished = false;
		activity.fileScanDone = false;
		activity.scannedSize.set(0);
		activity.totalSize.set(0);
		activity.pendingCount.set(0);
		activity.junkEntries.clear();
		// Notified right after the clear, so the ListView drops rows that pointed into the old
		// list.
		activity.adapter.notifyDataSetChanged();
		// The handler was created with the activity, so the posted updater runs on that thread
		// rather than the scan thread.
		activity.handler.post(new CleanScanUpdater(activity));
	}

	/** 為每個已安裝的套件建立條目 */
	static void createEntries(CleanScanActivity activity) {
		// Each entry's folder is <external storage>/Android/data/<package>/cache; for example
		// com.a maps to .../Android/data/com.a/cache. Whether the folder exists is not checked
		// here.
		String dataPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/";
		// Cleared first so packages removed since the last scan drop out; keys are package names,
		// so each package has exactly one entry.
		activity.packageEntries.clear();
		for (ApplicationInfo info : activity.getPackageManager().getInstalledApplications(0)) {
			activity.packageEntries.put(info.packageName,
					new JunkEntry(info.packageName, new File(dataPath + info.packageName + "/cache")));
		}
	}

	/** API 23 以下: 向 PackageManager 查詢每個套件的快取大小 */
	static void requestPackageSizes(CleanScanActivity activity) {
		// One callback object serves every request; pendingCount rises by one per package before
		// its request is sent, so three packages leave it at 3.
		PackageStatsCallback callback = new PackageStatsCallback(activity);
		for (String packageName : activity.packageEntries.keySet()) {
			activity.pendingCount.incrementAndGet();
			activity.getPackageManager().getPackageSizeInfo(packageName, callback);
		}
	}

	/** 文件掃描完成 */
	static void markFileScanDone(CleanScanActivity activity) {
		// Both flags are volatile so a write from the scan thread is visible to the main thread
		// without locking.
		activity.fileScanDone = true;
	}

	/** 掃描完成 */
	static void finishScan(CleanScanActivity activity) {
		activity.scanFinished = true;
	}

	/** 顯示掃描結果並提供清理 */
	static void showScanResult(CleanScanActivity activity) {
		activity.totalSizeText.setText(getSizeText(activity.totalSize.get()));
		activity.scanningText.setText(String.format("Found %d", activity.junkEntries.size()));
		activity.scanButton.setText("Clean");
		// From here any click that is not the back row is treated by onClick as the clean action.
		activity.scanButton.setOnClickListener(activity);
		activity.scanButton.setVisibility(View.VISIBLE);
	}

	/** 返回鍵停止掃描; 清理鍵 deletes the listed cache folders and reports the free bytes gained */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.button_back) {
			// cancelled is set before finish so the scan thread can see the stop through the
			// volatile field.
			cancelled = true;
			finish();
			return;
		}
		// Hidden first so another tap cannot start a second delete pass.
		scanButton.setVisibility(View.GONE);
		// Only the listed entries' cache folders are removed; the rest of each package folder
		// stays.
		for (JunkEntry entry : junkEntries) {
			delete(entry.cacheDir);
		}
		Intent intent = new Intent(this, CleanResultActivity.class);
		// The gain is the free bytes read now minus the reading taken when the scan started,
		// clamped at zero. For example, 1,000 before and 13,288 after gives 12,288, while less
		// free space than before gives 0.
		intent.putExtra("INTENT_STORAGE_FREED", Math.max(0L, AppUtils.readBaseline() - baseline));
		// Type 0 marks a junk clean; CleanResultActivity then offers deep clean as the next step.
		intent.putExtra(AppConstants.INTENT_RESULT_TYPE, 0);
		startActivity(intent);
		finish();
	}

	/**
	 * Depth-first: children go before their folder, because File.delete does not remove a
	 * non-empty folder. listFiles returns null for a plain file, which ends the recursion. The
	 * result of delete is ignored, so an undeletable file stays without any error.
	 */
	private static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				delete(child);
			}
		}
		file.delete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cleanscan);
		((TextView) findViewById(R.id.text_title)).setText("Clean");
		((LinearLayout) findViewById(R.id.button_back)).setOnClickListener(this);
		// Kept for JunkEntryAdapter, which inflates its rows through host.inflater.
		inflater = getLayoutInflater();
		totalSizeText = (TextView) findViewById(R.id.text_total_size);
		scanningText = (TextView) findViewById(R.id.text_scanning);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		((ListView) findViewById(R.id.listview_junk)).setAdapter(adapter);
		scanButton = (Button) findViewById(R.id.button_scan);
		// The back row goes to onClick, but the scan button starts with its own listener until the
		// results are shown.
		scanButton.setOnClickListener(new CleanScanStartListener(this));
	}

}
