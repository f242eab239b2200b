/*
 * Handles three kinds of click by index. Case 0 hands a dialog to NewsActivity.openInBrowser. Case
 * 1 copies an encoded link to the clipboard and shows a toast. Every other index shares a media
 * item's ID. host and data are cast differently in each case.
 */
package com.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.music.activity.MusicActivity;

import codec.UrlEncoder;
import util.StringUtils;

public final class ClipboardClickListener implements View.OnClickListener {
    public final Object host;
    public final Object data;
    public final int index;

    public ClipboardClickListener(int index, Object host, Object data) {
        this.index = index;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // A mismatched index, host and data combination throws ClassCastException on click.
        switch (index) {
            case 0:
                NewsActivity.openInBrowser((NewsActivity) host, (AlertDialog) data, view);
                break;
            case 1:
                ShortVideoPostItemCallback itemCallback = (ShortVideoPostItemCallback) host;
                String url = (String) data;
                try {
                    // The same decoded string is used both as the system service name and as the
                    // clip label.
                    ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(ShortVideoPostItemCallback.decryptString("13111b070c13100d08"));
                    // The decoded prefix is joined to url first, and the whole string is
                    // URL-encoded.
                    ClipData clipData = ClipData.newPlainText(ShortVideoPostItemCallback.decryptString("13111b070c13100d08"), UrlEncoder.encode(ShortVideoPostItemCallback.decryptString("18021e1a") + url));
                    clipboardManager.setPrimaryClip(clipData);
                    // The toast uses the outer ShortVideoActivity's context, reached through the
                    // item callback's owner.
                    Toast.makeText(itemCallback.owner.outer.context, ShortVideoPostItemCallback.decryptString("955f377673204e70066b710b"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any failure, including a null clipboard manager, is printed and swallowed,
                    // so no toast appears.
                    e.printStackTrace();
                }
                break;
            default:
                // Any index other than 0 or 1 lands here, and the host must then be a
                // MusicActivity.ControllerCallback.
                MediaMetadataCompat metadata = (MediaMetadataCompat) data;
                MusicActivity activity = ((MusicActivity.ControllerCallback) host).outer;
                StringUtils.shareMedia(activity.context, metadata.getDescription().getMediaId(), activity.binding.getRoot());
                break;
        }
    }
}
