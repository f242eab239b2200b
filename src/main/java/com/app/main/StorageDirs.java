package com.app.main;

import android.os.Environment;

import java.io.File;

/**
 * Folder helpers (static) of the app. Two merged listener classes also implement it as a value
 * label formatter, hence {@link #format}.
 */
public interface StorageDirs {
    String format(float value);

    /** The shared storage root, without a trailing separator. */
    static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    static void createDir(String path) {
        new File(path).mkdirs();
    }
}
