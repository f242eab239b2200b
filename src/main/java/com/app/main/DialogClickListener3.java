/*
 * Click handler whose kind chooses between starting a download from an app details dialog, opening
 * a parsed video URL through an Intent, and forwarding to a movie details handler. Kind 1 builds
 * an Intent with a decoded action and the UrlSource's URL as its data, then starts it from the
 * callback's outer activity. Any exception there, such as a null URL or no activity able to handle
 * the Intent, is printed and the click does nothing more.
 */
package com.app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.movie.activity.MovieDetailsActivity;

import java.util.HashMap;

import source.UrlSource;

// kind 选择具体的点击处理
public final class DialogClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogClickListener3(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 needs an AppDetailsActivity with an AlertDialog, 1 a VideoParseCallback with a
        // UrlSource, and anything else a MovieDetailsActivity with a HashMap.
        switch (this.kind) {
            case 0:
                AppDetailsActivity.handleDownload((AppDetailsActivity) target, (AlertDialog) extra, view);
                return;
            case 1:
                VideoParseCallback videoParseCallback = (VideoParseCallback) target;
                UrlSource dataSource = (UrlSource) extra;
                // getClass() throws NullPointerException on a null target before the Intent is
                // built.
                videoParseCallback.getClass();
                try {
                    Intent intent = new Intent();
                    intent.setAction(VideoParseCallback.decryptString("480a0f131803084f42021f140e1f5f4a0712180304457d1a0917"));
                    // A null from getUrl() makes Uri.parse throw, and the catch below absorbs it.
                    intent.setData(Uri.parse(dataSource.getUrl()));
                    videoParseCallback.outer.startActivity(intent);
                    return;
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Every kind other than 0 and 1 lands here, so extra must then be a HashMap.
                MovieDetailsActivity.onOpenClick((MovieDetailsActivity) target, (HashMap) extra, view);
                return;
        }
    }
}
