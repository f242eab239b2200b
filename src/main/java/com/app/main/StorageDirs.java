package com.app.main;

import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

import java.io.File;

/**
 * Folder helpers (static) of the app. Two merged listener classes also implement it as a value
 * label formatter, hence {@link #format}; {@link #of} is the transition FirstActivity asks of it.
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

    static DrawableTransitionOptions of(TransitionFactory<Drawable> factory) {
        return DrawableTransitionOptions.with(factory);
    }
}
