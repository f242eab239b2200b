/*
 * Attaches the result dialog's button listeners once it is shown, because AlertDialog buttons
 * exist only after show. The positive button opens the parsed result and the negative one gets a
 * kind-1 DialogActionListener2 holding the same dialog and result.
 */
package com.app.main;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import parser.ParsedVideo;

/** Kind 0: buttons of VideoParseBrowserActivity's result dialog: positive plays the address, negative copies it. */
public final class ParseResultShowListener implements DialogInterface.OnShowListener {
    public final VideoParseBrowserCallback owner;
    public final AlertDialog dialog;
    public final ParsedVideo result;
    public final int kind;

    public ParseResultShowListener(VideoParseBrowserCallback owner, AlertDialog dialog, ParsedVideo result, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Setting the button's listener directly replaces the dialog's default one, so a tap no
        // longer closes the dialog by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new VideoParseOpenListener(owner, result));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogActionListener2(owner, dialog, result, 1));
    }
}
