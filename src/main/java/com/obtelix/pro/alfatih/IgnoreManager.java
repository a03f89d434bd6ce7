/*
 * SQLite store for the apps the scan found: one row per package, with its path, label, category,
 * risk and an ignored flag. Scan results are inserted with add and refreshed with update, and
 * neither changes the flag afterwards. Only ignore sets it. The ignore list is then the rows with
 * ignored = 1, and countOf counts the rows of a category still to act on. It is a single instance
 * created by init, and getInstance returns null before that call.
 */
package com.obtelix.pro.alfatih;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanned apps, kept in one table with an ignored flag; the ignored ones form the ignore list.
 */
public class IgnoreManager extends SQLiteOpenHelper {

    private static final String TABLE = "ignore_items";
    /**
     * Stays null until init is called. Each init call replaces the helper with a new one.
     */
    private static IgnoreManager instance = null;
    private final Context context;

    private IgnoreManager(Context context) {
        // The schema is version 1, so onCreate runs only when the file does not yet exist.
        super(context, "ignore.db", null, 1);
        this.context = context;
    }

    /** Called by MyApplication at start */
    public static void init(Context context) {
        instance = new IgnoreManager(context);
    }

    public static IgnoreManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // package is the primary key, so each app has at most one row. ignored defaults to 0.
        db.execSQL("CREATE TABLE " + TABLE + " (package TEXT PRIMARY KEY, path TEXT, label TEXT,"
                + " category TEXT, risk INTEGER, ignored INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Leaves out package and ignored, so update() neither moves a row to another package nor
     * clears its ignored flag.
     */
    private ContentValues valuesOf(IgnoreItem item) {
        ContentValues values = new ContentValues();
        values.put("path", item.path);
        values.put("label", item.label);
        values.put("category", item.category);
        values.put("risk", item.risk);
        return values;
    }

    /**
     * Icons are not stored, so each row's icon is reloaded from the installed app. When the
     * package is no longer installed, the icon stays null.
     */
    private List<IgnoreItem> query(String selection, String... args) {
        List<IgnoreItem> items = new ArrayList<IgnoreItem>();
        PackageManager pm = context.getPackageManager();
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"package", "path", "label", "category", "risk"}, selection, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                IgnoreItem item = new IgnoreItem();
                item.packageName = cursor.getString(0);
                item.path = cursor.getString(1);
                item.label = cursor.getString(2);
                item.category = cursor.getString(3);
                item.risk = cursor.getInt(4);
                try {
                    item.icon = pm.getApplicationIcon(item.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    item.icon = null;
                }
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    private long count(String selection, String... args) {
        // The selection is joined into the SQL text, and only the ? arguments are bound. Callers
        // pass fixed selections and put values in args.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE " + selection, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** 存入一個未被忽略的項目 */
    public void add(IgnoreItem item) {
        ContentValues values = valuesOf(item);
        values.put("package", item.packageName);
        values.put("ignored", 0);
        // Because package is the primary key, a second add for the same package fails.
        // SQLiteDatabase.insert returns -1 instead of throwing, and the old row is kept.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** 更新掃描結果, 忽略標記不變 */
    public void update(IgnoreItem item) {
        // Matches no row when the package was never added, so nothing is written.
        getWritableDatabase().update(TABLE, valuesOf(item), "package = ?", new String[]{item.packageName});
    }

    public void remove(String packageName) {
        getWritableDatabase().delete(TABLE, "package = ?", new String[]{packageName});
    }

    /** 加入忽略清單 */
    public void ignore(String packageName) {
        ContentValues values = new ContentValues();
        values.put("ignored", 1);
        // Has no effect for a package without a row. The app has to be added first before it can
        // be ignored.
        getWritableDatabase().update(TABLE, values, "package = ?", new String[]{packageName});
    }

    public boolean contains(String packageName) {
        return count("package = ?", packageName) > 0;
    }

    public boolean isIgnored(String packageName) {
        return count("package = ? AND ignored = 1", packageName) > 0;
    }

    /** 忽略清單 */
    public List<IgnoreItem> getAllItems() {
        return query("ignored = 1");
    }

    public List<IgnoreItem> getItemsByType(String category) {
        // Includes ignored rows, unlike countOf, which skips them.
        return query("category = ?", category);
    }

    /** 該類別中未被忽略的項目數 */
    public int countOf(String category) {
        return (int) count("category = ? AND ignored = 0", category);
    }
}
