package com.obtelix.pro.alfatih;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the scan found it: its category ("black" or "white") and risk.
 */
public class IgnoreItem {
    public String packageName;
    public String path;
    public String label;
    public Drawable icon;
    public String category;
    public int risk;
}
