package com.app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import download.ListenerRegistry;

/**
 * Fires an implicit intent with an encoded action and MIME type, using the entry's URL as data.
 */
public final class VideoParseOpenListener implements View.OnClickListener {
    public final VideoParseBrowserCallback activity;
    public final ListenerRegistry item;

    public VideoParseOpenListener(VideoParseBrowserCallback videoParseBrowserCallback, ListenerRegistry regListenerResult) {
        this.activity = videoParseBrowserCallback;
        this.item = regListenerResult;
    }

    @Override
    public final void onClick(View view) {
        VideoParseBrowserCallback videoParseBrowserCallback = this.activity;
        ListenerRegistry entry = this.item;
        // A null owner throws here, outside the try.
        videoParseBrowserCallback.getClass();
        // Any failure, such as no app able to handle the intent, is logged and the click does
        // nothing.
        try {
            Intent intent = new Intent();
            intent.setAction(VideoParseBrowserCallback.decodeString("7a0b0e121902094e43031e150f1e5e4b0613190205447c1b0816"));
            intent.setDataAndType(Uri.parse(entry.getUrl()), VideoParseBrowserCallback.decodeString("6d1b09050e4401"));
            videoParseBrowserCallback.outer.startActivity(intent);
        }
        catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }
}
