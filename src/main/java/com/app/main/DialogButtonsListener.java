/*
 * Wires all three buttons of an AlertDialog once it is shown, giving each button a listener built
 * from the same owner, dialog and text.
 */
package com.app.main;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonsListener implements DialogInterface.OnShowListener{
public final ShortVideoPostItemCallback owner;
public final AlertDialog d;
public final String text;
@Override
public void onShow(DialogInterface dialogInterface) {
   
   // The buttons can only be fetched once the dialog has been created, which is why this runs in
   // onShow. Replacing a button's click listener this way also removes the dialog's automatic
   // dismiss, so each listener decides whether to close it.
   d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DownloadClickListener(owner,d, text, 0));
  d.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogActionListener2(owner,d, text, 0));
  d.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new CopyLinkClickListener(owner,d, text));
}
public DialogButtonsListener(ShortVideoPostItemCallback owner, AlertDialog db, String text) { 
this.owner=owner;
this.d=db;
this.text=text;
 }
}
