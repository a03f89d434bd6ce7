package com.obtelix.pro.alfatih;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands IgnoreManager its context and installs the memory boost helper.
 */
public class MyApplication extends Application {

    /** 加速程式: holds the given number of megabytes for a moment, then exits */
    public static String binaryPath = null;

    @Override
    public void onCreate() {
        super.onCreate();
        IgnoreManager.init(this);
        File binary = new File(getFilesDir(), "boost");
        try {
            InputStream in = getAssets().open("boost");
            OutputStream out = new FileOutputStream(binary);
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            binary.setExecutable(true);
        } catch (IOException e) {
            AppLog.log("antivirus", "install boost helper", e);
        }
        binaryPath = binary.getAbsolutePath();
    }
}
