/*
 * Runs one of two tasks chosen by case number, with three untyped arguments. Case 0 reveals and
 * starts a video player for a short-video result and wires its two buttons. The default stores a
 * key and value in an EntryStore, passing along a listener.
 */
package com.app.main;

import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import codec.UrlEncoder;
import store.EntryListener;
import store.EntryStore;

public final class VideoLoadRunnable implements Runnable{
public final int caseId;
public final Object first;
public final Object second;
public final Object third;

@Override
public void run() {
switch(caseId){
case 0:{
ShortVideoCallback downloader=(ShortVideoCallback)first;
ShortVideoGetCallback callback=downloader.activity;
String[] finalUrls=(String[])second;
String id=(String)third;
// Only the first URL is checked. If it lacks the decoded marker, case 0 does nothing at all, and
// an empty array throws ArrayIndexOutOfBoundsException.
if (finalUrls[0].contains(ShortVideoCallback.decodeString("380d1f1318"))) {
 TransitionManager.beginDelayedTransition(callback.outer.binding.getRoot(), new AutoTransition());
 callback.outer.binding.linear.setVisibility(View.VISIBLE);
 Toast.makeText(callback.outer.context, ShortVideoCallback.decodeString("a65d16576a1c647c0a677d07"), Toast.LENGTH_SHORT).show();
 // The player URL is a decoded prefix joined to the id after a decoded substring is removed from
 // it, and the result goes through UrlEncoder.encode.
 callback.outer.binding.videoview.setUrl(UrlEncoder.encode(ShortVideoCallback.decodeString("260e1216").concat((id.replace(ShortVideoCallback.decodeString("12"), "")))));
 callback.outer.binding.videoview.start();
 // Button 1 gets a ShortVideoClickListener with case 1, and button 2 gets a ClickHandler that also
 // carries the id.
 callback.outer.binding.button1.setOnClickListener(new ShortVideoClickListener(1, downloader));
 callback.outer.binding.button2.setOnClickListener(new ClickHandler(1, downloader, id));
} 
}
break;
default:{
EntryStore.Entry entry=(EntryStore.Entry)first;
EntryStore entryStore=(EntryStore)second;
EntryListener listener=(EntryListener)third;
// The entry's key and value go to the store together with the listener supplied as the third
// argument.
entryStore.put(entry.key,entry.value,listener);
}
break;
}
}public VideoLoadRunnable(Object f,Object s,Object t,int id) { 
this.caseId=id;
this.first=f;
this.second=s;
this.third=t;
 }
}
