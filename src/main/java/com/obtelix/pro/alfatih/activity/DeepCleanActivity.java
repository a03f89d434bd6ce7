/*
 * Runs a deep junk scan of device storage and lets the user pick found items to clean. onCreate
 * wires the views and starts scanTask on a new thread, with this activity registered as the
 * JunkScanner's FileScanListener. Large files become one entry each, while all pictures are summed
 * into a single "Thumbnail" entry, and every new entry is posted to the UI thread. The static
 * helpers take the activity as an argument, so the separate runnables, listeners and adapter can
 * share them for selection totals, icons, size text and the final clean animation.
 */
package com.obtelix.pro.alfatih.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.FileScanListener;
import com.obtelix.pro.alfatih.JunkScanner;
import com.obtelix.pro.alfatih.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class DeepCleanActivity extends Activity implements FileScanListener {

	/** 广告 */
	private AdView adView;
	/** 扫描线程 */
	private Runnable scanTask = new DeepScanRunnable(this);
	/** 清理线程 */
	Runnable cleanTask = new CleanRunnable(this);
	/** 清理单击事件 */
	View.OnClickListener cleanClickListener = new DeepCleanStartListener(this);
	
	/** LayoutInflater */
	LayoutInflater layoutInflater = null;
	/** 格式化后占用空间大小Text */
	TextView sizeText = null;
	/** 进度描述TextView */
	TextView progressText = null;
	/** ListView垃圾列表 */
	ListView junkListView = null;
	/** 立即清理按钮 */
	Button cleanButton = null;
	/** 下方FrameLayout布局 */
	FrameLayout frameDown = null;
	/** 顶部Linearlayout布局 */
	LinearLayout upLayout = null;
	/** 垃圾数量Text */
	TextView countText = null;
	/** List集合，保存垃圾清单 */
	CopyOnWriteArrayList<CleanItem> junkItems = new CopyOnWriteArrayList<CleanItem>();
	/** 保存图片文件 */
	ArrayList<File> picFiles = new ArrayList<File>();
	/** 缩略图长度 */
	private long thumbnailSize = 0;
	/** 被选中的项目 */
	int selectedCount = 0;
	/** 选中item的占用空间长度 */
	long selectedSize = 0;
	/** Adapter */
	BaseAdapter adapter = new JunkListAdapter(this);
	/** 全部占用空间大小 */
	AtomicLong scannedSize = new AtomicLong(0);
	/** 扫描器 */
	JunkScanner scanner = null;
	/** 当前扫描阶段 */
	volatile String scanType = "";
	/** Application图标的缓存 */
	Map<String, Drawable> iconCache = new HashMap<String, Drawable>();
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Activity被首次创建时调用
	 * @param savedInstanceState	保存数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.activity_deepclean);
		// create adView
		adView = (AdView)this.findViewById(R.id.adView);    
	    AdRequest adRequest = new AdRequest.Builder().build();    
        // load banner ad
	    adView.loadAd(adRequest);		
		// set title
		TextView title = (TextView)findViewById(R.id.text_title);
		title.setText("Deep Clean");
		// set back button
		LinearLayout backButton = (LinearLayout)findViewById(R.id.button_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		// 初始化
		layoutInflater = getLayoutInflater();
		junkListView = (ListView)findViewById(R.id.listview_dclean_junk);    
		progressText = (TextView)findViewById(R.id.text_dclean_progress);
		sizeText = (TextView)findViewById(R.id.text_dclean_size);
	    cleanButton = (Button)findViewById(R.id.button_dclean);
	    cleanButton.setOnClickListener(cleanClickListener);
	    // The clean button and the count text start hidden and are only shown by other code later
	    // on.
	    cleanButton.setVisibility(View.GONE);
	    upLayout = (LinearLayout)findViewById(R.id.linear_dclean_up);
	    frameDown = (FrameLayout)findViewById(R.id.frame_dclean_down);
	    countText = (TextView)findViewById(R.id.text_dclean_num);
		countText.setVisibility(View.GONE);	
		// 设定事件
		junkListView.setAdapter(adapter);
		junkListView.setOnItemClickListener(new CleanItemClickListener(this));
		junkListView.setOnItemLongClickListener(new CleanItemLongClickListener(this));
        
        // 初始化扫描器
		scanner = new JunkScanner(DeepCleanActivity.this, DeepCleanActivity.this);
        
        // 扫描
        scannedSize.set(0);
		// The size total and the list are reset before the scan thread starts, so this run's
		// callbacks begin from zero.
		junkItems.clear();
		// The scan runs off the UI thread, and its results arrive through the listener callbacks
		// in this class.
		new Thread(scanTask).start();
	}
	
	/**
	 * 添加垃圾条目
	 * @param name  文件名
	 * @param size  文件大小
	 */
	private void addJunkItem(final File file, final String name, final long size) {
		// Callbacks can come from the scan thread, so the entry is handed to AddFileResultRunnable
		// on the UI thread instead of touching views here.
		runOnUiThread(new AddFileResultRunnable(this, file, name, size));
	}
	
	@Override
	public final void onPictureFound(File f) {
		scanType = "pic";
		// Pictures are not listed one by one: each file is kept in picFiles and its length is
		// added to thumbnailSize, so files of 200 and 300 bytes make one 500-byte entry.
		picFiles.add(f); // get img files
		thumbnailSize += f.length();
	}

	@Override
	public final void onThumbnailDone() {
		// Only a non-zero total adds the "Thumbnail" entry, and it has a null file, so getJunkIcon
		// picks the image icon by its name.
		if (thumbnailSize > 0) {
			addJunkItem(null, "Thumbnail", thumbnailSize);
		}
	}

	@Override
	public final void onLargeFileFound(File f) {
		scanType = "large files";
		// The size is read with File.length() at the moment the file is reported.
		addJunkItem(f, f.getName(), f.length());
	}

	@Override
	public final void onScanFinished() {
		// 扫描结束
		runOnUiThread(new ScanFinishedRunnable(this));
	}	

	/** 取文件类型 */
	static FileSuffix getFileSuffix(String name) {
		return fileTypeOf(name);
	}

	/** 格式化文件大小 */
	static String getFormattedSize(long size) {
		return formatSize(size);
	}

	/** 统计选中的条目并更新清理按钮文字 */
	static void updateSelectedInfo(DeepCleanActivity activity) {
		// The totals are rebuilt from scratch on each call, so selected items of 1024 and 2048
		// bytes always give count 2 and size 3072, whatever was toggled before.
		activity.selectedCount = 0;
		activity.selectedSize = 0L;
		for (int i = 0; i < activity.junkItems.size(); i++) {
			if (activity.junkItems.get(i).selected) {
				activity.selectedCount++;
				activity.selectedSize += activity.junkItems.get(i).size;
			}
		}
		// With nothing selected the button reads just "Clean"; otherwise the text from formatSize
		// is appended.
		if (activity.selectedSize > 0L) {
			activity.cleanButton.setText("Clean " + formatSize(activity.selectedSize));
		} else {
			activity.cleanButton.setText("Clean");
		}
	}

	/** 清理动画：逐步递减显示的大小，结束后跳转到结果页 */
	static void animateCleanAndFinish(DeepCleanActivity activity) {
		// AppUtils.formatSize splits the size into number and unit, and only the number is counted
		// down while the unit stays fixed.
		String unit = AppUtils.formatSize(activity.selectedSize).second;
		float value = Float.parseFloat(AppUtils.formatSize(activity.selectedSize).first);
		// The step is the value rounded to a whole number and divided by 100; for 12.34 this gives
		// Math.round(12.34) = 12 and a step of 0.12, so about 103 ticks of 10 ms bring the display
		// to 0.
		float step = Math.round(value / 100.0F * 100.0F) / 100.0F;
		try {
			// The calling thread blocks here and in the loop, and each new text is posted through
			// runOnUiThread.
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		while (value != 0.0F) {
			value -= step;
			// Clamping makes the last step land on exactly 0.0, which is the condition that ends
			// the float loop.
			if (value < 0.0F) {
				value = 0.0F;
			}
			activity.runOnUiThread(new StatusTextRunnable(activity, Math.round(value * 100.0F) / 100.0F + unit));
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The freed byte count and result type 1 go to CleanResultActivity, and finish() removes
		// this screen so that back does not return to it.
		Intent intent = new Intent(activity, CleanResultActivity.class);
		intent.putExtra("INTENT_STORAGE_FREED", activity.selectedSize);
		intent.putExtra(AppConstants.INTENT_RESULT_TYPE, 1);
		activity.startActivity(intent);
		activity.finish();
	}

	/** 隐藏上下布局并显示清理大小 */
	static void showCleanResult(DeepCleanActivity activity) {
		// The collapse only runs when the list has child views on screen.
		if (activity.junkListView.getChildCount() > 0) {
			try {
				// Each layout starts its exit animation before it is set GONE, and the count text
				// then shows the selected total in their place.
				activity.upLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dclean_up));
				activity.upLayout.setVisibility(View.GONE);
				activity.frameDown.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dclean_down));
				activity.frameDown.setVisibility(View.GONE);
				activity.countText.setVisibility(View.VISIBLE);
				activity.countText.setText(formatSize(activity.selectedSize));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 取垃圾条目的图标 */
	static Drawable getJunkIcon(DeepCleanActivity activity, File file, String name) {
		Drawable drawable;
		// Entries with a file are typed by the extension of their absolute path, and entries
		// without one are named entries such as "Thumbnail".
		if (file != null) {
			String absolutePath = file.getAbsolutePath();
			switch (fileTypeOf(absolutePath)) {
				case FILE_SUFFIX_APK:
					{
						// APK icons are read from the archive once per item name and then served
						// from iconCache; a cached null fails this check, so that load is tried
						// again.
						if (name != null && activity.iconCache.size() > 0 && activity.iconCache.containsKey(name) && activity.iconCache.get(name) != null) {
							drawable = activity.iconCache.get(name);
							break;
						}
						drawable = AppUtils.getApkIcon(activity, absolutePath);
						activity.iconCache.put(name, drawable);
						break;
					}
				case FILE_SUFFIX_PIC:
					// Every type other than APK maps to a fixed drawable resource, with no
					// caching.
					drawable = activity.getResources().getDrawable(R.drawable.icon_image);
					break;
				case FILE_SUFFIX_LOG:
					drawable = activity.getResources().getDrawable(R.drawable.icon_txt);
					break;
				case FILE_SUFFIX_MP3:
					drawable = activity.getResources().getDrawable(R.drawable.icon_music);
					break;
				case FILE_SUFFIX_MP4:
					drawable = activity.getResources().getDrawable(R.drawable.icon_video);
					break;
				case FILE_SUFFIX_DOC:
					drawable = activity.getResources().getDrawable(R.drawable.icon_doc);
					break;
				case FILE_SUFFIX_PDF:
					drawable = activity.getResources().getDrawable(R.drawable.icon_pdf);
					break;
				case FILE_SUFFIX_ZIP:
					drawable = activity.getResources().getDrawable(R.drawable.icon_zip);
					break;
				case FILE_SUFFIX_PPT:
					drawable = activity.getResources().getDrawable(R.drawable.icon_ppt);
					break;
				default:
					drawable = activity.getResources().getDrawable(R.drawable.icon_other_type);
					break;
			}
		} else if (name.equals("Thumbnail")) {
			drawable = activity.getResources().getDrawable(R.drawable.icon_image);
		} else {
			drawable = activity.getResources().getDrawable(R.drawable.icon_other_type);
		}
		return drawable;
	}

	/** 格式化文件大小 */
	private static String formatSize(long size) {
		// AppUtils.formatSize returns the number in first and the unit in second, and they are
		// joined with one space.
		Pair<String, String> p = AppUtils.formatSize(size);
		return p.first + " " + p.second;
	}
	
	/** 取文件类型 */
	private static FileSuffix fileTypeOf(String name) {
		FileSuffix suffix;
		// A null name maps to OTHER before any substring is taken.
		if (name == null) {
			suffix = FileSuffix.FILE_SUFFIX_OTHER;
		} else {
			int len = name.length();
			// Only the last four characters are compared, after lowercasing, so "IMG.JPG" and
			// "a.jpg" both map to PIC, while a five-character extension such as ".jpeg" ends as
			// OTHER.
			String ext = name.substring(len - 4, len).toLowerCase();
			if (ext.equals(".apk")) {
				suffix = FileSuffix.FILE_SUFFIX_APK;
			} else if (ext.equals(".jpg")) {
				suffix = FileSuffix.FILE_SUFFIX_PIC;
			} else if (ext.equals(".log") || ext.equals(".txt")) {
				suffix = FileSuffix.FILE_SUFFIX_LOG;
			} else if (ext.equals(".mp3")) {
				suffix = FileSuffix.FILE_SUFFIX_MP3;
			} else if (ext.equals(".mp4")) {
				suffix = FileSuffix.FILE_SUFFIX_MP4;
			} else if (ext.equals(".doc")) {
				suffix = FileSuffix.FILE_SUFFIX_DOC;
			} else if (ext.equals(".ppt")) {
				suffix = FileSuffix.FILE_SUFFIX_PPT;
			} else if (ext.equals(".pdf")) {
				suffix = FileSuffix.FILE_SUFFIX_PDF;
			} else if (ext.equals(".zip") || ext.equals(".rar")) {
				suffix = FileSuffix.FILE_SUFFIX_ZIP;
			} else {
				suffix = FileSuffix.FILE_SUFFIX_OTHER;
			}
		}
		return suffix;
	}
}
