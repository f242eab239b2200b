/*
 * Handles a click by starting a short video download or by confirming a sheet edit in the music
 * activity. The download checks a storage permission first. It then queues the file with Aria
 * under a path built from the root directory, the app name and the current time. Finally it shows
 * a snackbar whose action goes to another listener.
 */
package com.app.main;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.hmrjk.databinding.DialogSheetEditBinding;
import com.app.music.activity.MusicActivity;
import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

import encoding.UrlEncoder;
import permission.PermissionChecker;
import com.app.main.StorageDirs;

public final class DownloadClickListener implements View.OnClickListener {
    public final Object data;
    public final Object extra;
    public final Object target;
    public final int kind;

    /**
     * Arguments arrive as target, data, extra, kind; kind 0 expects a ShortVideoPostItemCallback,
     * an AlertDialog and a String.
     */
    public DownloadClickListener(Object target, Object data, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ShortVideoPostItemCallback itemCallback = (ShortVideoPostItemCallback) this.target;
                AlertDialog alertDialog = (AlertDialog) this.data;
                String str = (String) this.extra;
                // The dialog closes before the permission check, so it is gone even when no
                // download starts.
                alertDialog.dismiss();
                ShortVideoPostCallback shortVideoPostCallback = itemCallback.owner;
                if (!PermissionChecker.hasPermission(shortVideoPostCallback.outer.context, ShortVideoPostItemCallback.decryptString("1111140803181354400b09011a041e04181f5e7d121111181c040403120f090211130d121905030d181c"))) {
                    // Without the permission this only requests it and returns; the user must tap
                    // again after granting it to start the download.
                    MainActivity.getPermission(shortVideoPostCallback.outer.context);
                    return;
                }
                // The URL is built as in the link-opening path: a decoded prefix plus the string
                // with a decoded piece removed, then UrlEncoder. Aria's permission and
                // occupied-path checks are skipped. The file name embeds the current time
                // formatted by SimpleDateFormat.
                Aria.download(shortVideoPostCallback.outer.context).load(UrlEncoder.encode(ShortVideoPostItemCallback.decryptString("18021e1a") + str.replace(ShortVideoPostItemCallback.decryptString("2c"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoPostItemCallback.decryptString("98513f71552d")).setFilePath(StorageDirs.getRootDir() + ShortVideoPostItemCallback.decryptString("5f") + shortVideoPostCallback.outer.getString(R.string.app_name) + ShortVideoPostItemCallback.decryptString("5fd9513f71552da06721131f145c") + new SimpleDateFormat(ShortVideoPostItemCallback.decryptString("381e7b5e1e5e401e")).format(new Date()) + ShortVideoPostItemCallback.decryptString("5e5d035a")).create();
                Snackbar snackbar = Snackbar.make(shortVideoPostCallback.outer.binding.getRoot(), ShortVideoPostItemCallback.decryptString("954c1b4a4f124071345b73264a422d7d4b1e467301615717"), Snackbar.LENGTH_LONG);
                // The snackbar action is a DispatchClickListener of kind 2 over the same item
                // callback.
                snackbar.setAction(ShortVideoPostItemCallback.decryptString("95721a764520"), new DispatchClickListener(2, itemCallback));
                snackbar.show();
                return;
            default:
                // Other kinds forward the edit binding, the bottom sheet and the view to the music
                // activity.
                MusicActivity.onEditSheetConfirm((MusicActivity) this.target, (DialogSheetEditBinding) this.data, (BottomSheetDialog) this.extra, view);
                return;
        }
    }
}
