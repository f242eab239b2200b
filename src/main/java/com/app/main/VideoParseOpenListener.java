/*
 * Opens a parsed source URL in another app when clicked. It builds an Intent with a decoded action
 * and a decoded MIME type, sets the item's URL as the data, and starts it from the owner's
 * activity.
 */
package com.app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import source.UrlSource;

public final class VideoParseOpenListener implements View.OnClickListener {
    public final VideoParseBrowserCallback owner;
    public final UrlSource item;

    public VideoParseOpenListener(VideoParseBrowserCallback owner, UrlSource item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A null owner throws NullPointerException here, before the try that would otherwise catch
        // it.
        Objects.requireNonNull(owner);
        try {
            Intent intent = new Intent();
            intent.setAction(VideoParseBrowserCallback.decodeString("7a0b0e121902094e43031e150f1e5e4b0613190205447c1b0816"));
            // Data and type are set in one call, because setData and setType each clear the
            // other's value.
            intent.setDataAndType(Uri.parse(item.getUrl()), VideoParseBrowserCallback.decodeString("6d1b09050e4401"));
            owner.outer.startActivity(intent);
        }
        catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }
}
