/*
 * Copies a TextContent's text to the system clipboard on click, then shows a short toast using the
 * owner's context. Any failure along the way is caught and only logged.
 */
package com.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import model.TextContent;

public final class ClipboardCopyListener implements View.OnClickListener{
public final VideoParseCallback owner;
public final TextContent content;
@Override
public void onClick(View view) {
 try {
 // The service name and clip label both come from VideoParseCallback.decryptString. A null service
 // result would throw when setPrimaryClip is called, and the catch below absorbs it.
 ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(VideoParseCallback.decryptString("4a0a001c17080b1613"));
 ClipData clip = ClipData.newPlainText(VideoParseCallback.decryptString("4a0a001c17080b1613"), content.getText());
 clipboard.setPrimaryClip(clip);
 Toast.makeText(owner.outer.context, VideoParseCallback.decryptString("cc442c6d683b556b1d706a10"), Toast.LENGTH_SHORT).show();
 } catch (Exception e) {
e.printStackTrace();
 }
}public ClipboardCopyListener(VideoParseCallback owner,TextContent content){ 
this.owner=owner;
this.content=content;
 }
}
