/*
 * Loads a package blacklist from the blacklist.txt asset once, at construction. scan then marks
 * each item "black" or "white" by package name, in place. stop can be called from another thread
 * to end a scan early.
 */
package com.obtelix.pro.alfatih;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sorts apps by the blacklist shipped in assets: "black" when listed, otherwise "white".
 */
public class ScanEngine {

    private final Set<String> blacklist = new HashSet<String>();
    /**
     * volatile, so a stop() called on another thread is seen by the scan loop.
     */
    private volatile boolean stopped = false;

    public ScanEngine(Context context) {
        try {
            // If the asset is missing or unreadable, the blacklist stays empty and every app scans
            // as "white".
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("blacklist.txt")));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped. Entries are trimmed, so
                // spaces around a package name still match.
                if (line.length() > 0 && !line.startsWith("#")) {
                    blacklist.add(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            AppLog.log("antivirus", "blacklist", e);
        }
    }

    public void scan(List<IgnoreItem> items) {
        for (IgnoreItem item : items) {
            // Once stopped, the remaining items keep their old category. The flag is never reset,
            // so a stopped engine cannot scan again.
            if (stopped) {
                return;
            }
            item.category = blacklist.contains(item.packageName) ? "black" : "white";
        }
    }

    public void stop() {
        stopped = true;
    }
}
