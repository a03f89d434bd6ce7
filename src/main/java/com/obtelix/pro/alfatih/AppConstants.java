package com.obtelix.pro.alfatih;

import android.content.Intent;
import android.net.Uri;

/**
 * Constants shared by the screens: state colours, preference keys and intent extras.
 */
public final class AppConstants {

    /** 安全狀態的底色 */
    public static final int COLOR_SAFE = 0xFF2E7D32;
    /** 可疑狀態的底色 */
    public static final int COLOR_SUSPICIOUS = 0xFFE65100;
    /** 危險狀態的底色 */
    public static final int COLOR_DANGER = 0xFFC62828;
    /** 發現隱私或垃圾時漸變到的顏色 */
    public static final int WARNING_COLOR = COLOR_SUSPICIOUS;
    /** 發現病毒時漸變到的顏色 */
    public static final int STATE_COLOR = COLOR_DANGER;

    /** Build identifiers sent to the statistics server */
    public static final String HASH = "alfatih";
    public static final String CHASH = "1.0";

    /** 設定: 已評分 */
    public static final String SETTING_RATED = "SETTING_RATED";
    /** INTENT_KEY: 清理結果的類型 (0 垃圾清理, 1 深度清理) */
    public static final String INTENT_RESULT_TYPE = "INTENT_RESULT_TYPE";
    public static final String EXTRA_SCAN_MODE = "EXTRA_SCAN_MODE";
    /** 設定: 長按提示 */
    public static final String KEY_LONG_PRESS_TIP = "KEY_LONG_PRESS_TIP";
    /** 設定: 加速次數 */
    public static final String BOOST_COUNT_KEY = "BOOST_COUNT";

    /** The app's store page */
    public static final Intent INTENT_ANTIVIRUS = new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.obtelix.pro.alfatih"));

    private AppConstants() {
    }
}
