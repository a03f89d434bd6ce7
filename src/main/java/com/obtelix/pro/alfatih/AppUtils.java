/*
 * Stateless helpers used by the screens: boolean and int settings in one private preference file,
 * network checks, size formatting, APK and app icons, the store link, free storage and the result
 * page's clean action. Every setting read and write opens the same preference file by name. So
 * values written here can be read by any code that opens that file, including SyncManager. Nothing
 * here keeps state between calls.
 */
package com.obtelix.pro.alfatih;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Pair;

import com.obtelix.pro.alfatih.activity.CleanScanActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Settings, sizes, icons and the shared actions of the screens.
 */
public final class AppUtils {

    /** 設定檔名稱 */
    static final String PREFERENCE_NAME = "PREFEREMCE_NAME";

    /**
     * Units go up by factors of 1024, and formatSize never steps past the last one, so petabyte
     * sizes still print in TB.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Returns defValue when the key has never been written.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * commit() writes to disk before it returns, so a read straight after sees the value. That
     * includes a read from another screen.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * An unset key reads as 0. For example, a boost count starts counting from zero.
     */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /** 網路是否可用 */
    public static boolean isNetworkAvailable(Context context) {
        // A missing connectivity service is treated like having no active network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 格式化大小: the number (at most two decimals, '.' as separator) and its unit, so 12902400
     * gives ("12.3", "MB").
     */
    public static Pair<String, String> formatSize(long size) {
        // Trace: 12902400 / 1024 = 12600, and / 1024 again = 12.3046875, so the unit is MB. The
        // "0.##" pattern then rounds this to "12.3". A value of 1023 stays ("1023", "B").
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US fixes '.' as the decimal separator, whatever the device language.
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return new Pair<String, String>(format.format(value), UNITS[unit]);
    }

    /** 取APK檔的圖示 */
    public static Drawable getApkIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // Reads the manifest of an uninstalled archive. The result is null when the file is
        // missing or is not a valid APK.
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        // Points the app info at the archive, so loadIcon can read resources from the file rather
        // than from an installed app.
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        return appInfo.loadIcon(pm);
    }

    /** 打開商店頁面, then records SETTING_RATED */
    public static void openAppPage(Context context) {
        // Works on a copy, so the shared constant intent never gains the flag below.
        Intent intent = new Intent(AppConstants.INTENT_ANTIVIRUS);
        // Needed because the context may not be an Activity, and starting an activity outside one
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // Only marks the app as rated once the store opened without an exception. A device
            // with no store leaves the setting unchanged.
            putBoolean(context, AppConstants.SETTING_RATED, true);
        } catch (Exception e) {
            AppLog.log("antivirus", "no store", e);
        }
    }

    /** 風險: an app without an icon of its own (none, or the system default) scores 1, else 0 */
    public static int iconRisk(Drawable icon) {
        if (icon == null) {
            return 1;
        }
        Drawable defaultIcon = Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon, null);
        // Comparing whole adaptive icons would never match, so only their foreground layers are
        // compared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && icon instanceof AdaptiveIconDrawable && defaultIcon instanceof AdaptiveIconDrawable) {
            // each load of an adaptive icon gets its own state; its foreground layer shares the cached one
            icon = ((AdaptiveIconDrawable) icon).getForeground();
            defaultIcon = ((AdaptiveIconDrawable) defaultIcon).getForeground();
        }
        // The foreground may be null. In that case there is no state to compare, and the risk is
        // 0.
        Drawable.ConstantState state = icon == null ? null : icon.getConstantState();
        return state != null && state.equals(defaultIcon.getConstantState()) ? 1 : 0;
    }

    /** 資料分區的可用字節數 */
    public static long readBaseline() {
        // Free bytes on the partition holding app data, as StatFs reports them at the moment of
        // the call.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** 清理結果頁的「清理」: opens the junk clean */
    public static void handleResultAction(Activity activity) {
        // Opens the junk clean scan on top of the current screen, which stays open.
        activity.startActivity(new Intent(activity, CleanScanActivity.class));
    }

    private AppUtils() {
    }
}
