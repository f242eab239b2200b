/*
 * Dispatches clicks by kind to sheet and dialog handlers, to a short video prompt dialog, or to a
 * music message. Kind 2 builds a three-button Material dialog from a config entry. Its buttons are
 * set up on show, and the dialog is widened after it appears. The default kind shows the media ID
 * of the given metadata.
 */
package com.app.main;

import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.app.music.activity.MusicSessionCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;

import com.google.gson.Gson;
import util.AppUtils;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * Each kind casts target and data to different types, so an object of the wrong type fails
     * with a ClassCastException only when the click arrives.
     */
    public ViewClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity.onSheetOptionClick((MainActivity) this.target, (BottomSheetDialog) this.data, view);
                return;
            case 1:
                NewsActivity.onDialogButtonClick((NewsActivity) this.target, (AlertDialog) this.data, view);
                return;
            case 2:
                ShortVideoPostItemCallback helper = (ShortVideoPostItemCallback) this.target;
                String text = (String) this.data;
                // Kind 2 expects a ShortVideoPostItemCallback target and a String data. A config entry is
                // decoded and parsed into a HashMap whose values supply the dialog's title and
                // message.
                HashMap map = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(ShortVideoPostItemCallback.decryptString("94422d7d4b1e46471b405323"))), new HashMapTypeToken().getType());
                ShortVideoPostCallback owner = helper.owner;
                // Each button gets a null listener here, so a tap on it just dismisses the dialog.
                // The dialog, the item callback and the text go to a DialogButtonsListener that
                // runs when the dialog is shown.
                AlertDialog create = new MaterialAlertDialogBuilder(owner.outer.context).setPositiveButton(ShortVideoPostItemCallback.decryptString("96642e5767324a422d7d4b1e"), null).setNegativeButton(ShortVideoPostItemCallback.decryptString("964d2479513173622f52422d7d4b1e"), null).setNeutralButton(ShortVideoPostItemCallback.decryptString("955f37767320416433467635"), null).create();
                // String.valueOf turns a missing value into the text "null" instead of throwing.
                create.setTitle(String.valueOf(map.get(ShortVideoPostItemCallback.decryptString("95471b4053236f5839705524"))));
                create.setMessage(String.valueOf(map.get(ShortVideoPostItemCallback.decryptString("95471b4053236c7d1d7e5509"))));
                create.setOnShowListener(new DialogButtonsListener(helper, create, text));
                create.show();
                // Dialog takes nine tenths of the screen width
                WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
                // Integer division comes first: a 1080-pixel display gives 108 * 9 = 972, and a
                // 1085-pixel one also gives 972. The attributes are changed after show, once the
                // window exists with its size.
                attributes.width = (owner.outer.getResources().getDisplayMetrics().widthPixels / 10) * 9;
                create.getWindow().setAttributes(attributes);
                return;
            default:
                // Every kind other than 0, 1 and 2 lands here, so target must be a MusicSessionCallback
                // and data a MediaMetadataCompat.
                MusicSessionCallback musicSessionCallback = (MusicSessionCallback) this.target;
                MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) this.data;
                // The media ID is shown using the outer object's context and the root view of its
                // binding.
                AppUtils.showMessage(musicSessionCallback.outer.context, mediaMetadataCompat.getDescription().getMediaId(), musicSessionCallback.outer.binding.getRoot());
                return;
        }
    }
}
