/*
 * Dismisses the dialog, then copies text to the clipboard with every occurrence of a decoded
 * substring removed, a decoded prefix added and the result URL-encoded. It then shows a toast. It
 * differs from case 1 of ClipboardClickListener in removing that substring and in having no
 * try/catch.
 */
package com.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import codec.UrlEncoder;

public final class CopyLinkClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ShortVideoPostItemCallback host;
    public final String text;

    public CopyLinkClickListener(ShortVideoPostItemCallback host, AlertDialog dialog, String text) {
        this.host = host;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes first, so it is gone even if the copy below throws.
        dialog.dismiss();
        ShortVideoActivity act = host.owner.outer;
        ((ClipboardManager) act.context.getSystemService(ShortVideoPostItemCallback.decryptString("13111b070c13100d08"))).setPrimaryClip(ClipData.newPlainText(ShortVideoPostItemCallback.decryptString("13111b070c13100d08"), UrlEncoder.encode(ShortVideoPostItemCallback.decryptString("18021e1a") + text.replace(ShortVideoPostItemCallback.decryptString("2c"), ""))));
        Toast.makeText(act.context, ShortVideoPostItemCallback.decryptString("955f377673204e70066b710b"), Toast.LENGTH_SHORT).show();
    }
}
