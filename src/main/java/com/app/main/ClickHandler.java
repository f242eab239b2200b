/*
 * Dispatches view clicks to one of four actions chosen by kind, casting payload and extra to the
 * types that action needs. Kind 0 hands a bottom sheet to MainActivity, and kind 1 starts a
 * download and shows a snackbar. Kind 2 forwards to a multi-type adapter's item click, and every
 * other kind forwards to a banner page click. Mismatched payload or extra types throw
 * ClassCastException when the click arrives.
 */
package com.app.main;

import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.app.main.StorageDirs;

/** Shared click listener whose behaviour is selected by {@code kind}. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick.
     */
    public final int kind;
    public final Object payload;
    /**
     * Second argument whose type also depends on kind, such as the dialog, the downloaded value or
     * the view holder.
     */
    public final Object extra;

    public ClickHandler(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity.openLinkOnFailure((MainActivity) payload, (BottomSheetDialog) extra, view);
                return;
            case 1:
                ShortVideoCallback shortVideoDownloader = (ShortVideoCallback) payload;
                String value = (String) extra;
                ShortVideoGetCallback activityCallback = shortVideoDownloader.activity;
                // Creates an Aria download from a decoded prefix plus value with one decoded
                // substring removed. The file is placed under StorageDirs.getRootDir and the app
                // name, with the current time formatted into its name.
                Aria.download(activityCallback.outer.context).load(encoding.UrlEncoder.encode(ShortVideoCallback.decodeString("260e1216") + value.replace(ShortVideoCallback.decodeString("12"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoCallback.decodeString(
                        "a65d337d5921")).setFilePath(StorageDirs.getRootDir() + ShortVideoCallback.decodeString("61") + activityCallback.outer.getString(R.string.app_name) + ShortVideoCallback.decodeString(
                        "61d55d337d5921ac6b2d1f131850") + new SimpleDateFormat(ShortVideoCallback.decodeString("0612775212524c12")).format(new Date()) + ShortVideoCallback.decodeString("60510f56")).create();
                // The snackbar is attached to the activity's binding root so it shows while the
                // download proceeds.
                Snackbar snackbar = Snackbar.make(activityCallback.outer.binding.getRoot(), ShortVideoCallback.decodeString("ab401746431e4c7d38577f2a464e217147124a7f0d6d5b1b"), Snackbar.LENGTH_LONG);
                // The action gets the same downloader through ShortVideoClickListener kind 1.
                snackbar.setAction(ShortVideoCallback.decodeString("ab7e167a492c"), new ShortVideoClickListener(1, shortVideoDownloader));
                snackbar.show();
                return;
            case 2:
                MultiItemTypeAdapter.onItemViewClick((MultiItemTypeAdapter) payload, (ViewHolder) extra, view);
                return;
            // Every kind other than 0, 1 and 2 ends here, so payload must then be a
            // BaseBannerAdapter and extra a BaseViewHolder.
            default:
                BaseBannerAdapter.onPageClick((BaseBannerAdapter) payload, (BaseViewHolder) extra, view);
                return;
        }
    }
}
