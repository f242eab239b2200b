/*
 * Handles a click on a button inside an AlertDialog, with kind choosing the action. It can open an
 * encoded link through an intent, copy text to the clipboard and show a toast, or pass the click
 * to the movie details play handler. Kinds 0 and 1 dismiss the dialog first; the default kind
 * passes the dialog on to the activity.
 */
package com.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.movie.activity.MovieDetailsActivity;

import java.util.HashMap;

import encoding.UrlEncoder;
import com.app.main.TextSource;

public final class DialogActionListener2 implements View.OnClickListener {
    public final Object data;
    public final int kind;
    public final AlertDialog dialog;
    public final Object extra;


    /**
     * Arguments come in the order data, dialog, extra, kind; several sibling listeners take kind
     * first instead.
     */
    public DialogActionListener2(Object obj, AlertDialog alertDialog, Object obj2, int i) {
        this.kind = i;
        this.data = obj;
        this.dialog = alertDialog;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ShortVideoPostItemCallback itemCallback = (ShortVideoPostItemCallback) this.data;
                String str = (String) this.extra;
                this.dialog.dismiss();
                // The link is a decoded prefix followed by the given string with a decoded
                // substring removed, run through UrlEncoder before parsing.
                Uri parse = Uri.parse(UrlEncoder.encode(ShortVideoPostItemCallback.decryptString("18021e1a") + str.replace(ShortVideoPostItemCallback.decryptString("2c"), "")));
                Intent intent = new Intent();
                // No target class is set, so the system picks the handler from the action and the
                // data URI.
                intent.setAction(ShortVideoPostItemCallback.decryptString("11111408031813545919040f150444511c0903181f5e6601120c"));
                intent.setData(parse);
                // The intent is started from the outer object of the callback's owner.
                itemCallback.owner.outer.startActivity(intent);
                return;
            case 1:
                TextSource textSource = (TextSource) this.extra;
                this.dialog.dismiss();
                ((ClipboardManager) ((VideoParseBrowserCallback) this.data).outer.context.getSystemService(VideoParseBrowserCallback.decodeString("780b011d16090a1712"))).setPrimaryClip(ClipData.newPlainText(VideoParseBrowserCallback.decodeString("780b011d16090a1712"), textSource.getText()));
                Toast.makeText(((VideoParseBrowserCallback) this.data).outer.context, VideoParseBrowserCallback.decodeString("fe452d6c693a546a1c716b11"), Toast.LENGTH_SHORT).show();
                return;
            default:
                // The default kind casts data to MovieDetailsActivity and extra to HashMap, and
                // also passes the clicked view.
                MovieDetailsActivity.onPlayClick((MovieDetailsActivity) this.data, this.dialog, (HashMap) this.extra, view);
                return;
        }
    }
}
