/*
 * Acts as both an adapter item-click handler and a ListenerSet event, choosing behavior by case
 * number and casting one stored target to the type each case expects. For item clicks, case 1
 * opens a link, a folder activity or a details activity for an app list entry. Any other
 * item-click case switches a MusicActivity to its first page and opens a chart. For events, case 3
 * passes a stored player state to the listener, and any other case registers a stored subscriber
 * with the source.
 */
package com.app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.hmrjk.base.BaseAdapter;
import com.app.media.fragment.MirrorAppListFragment;
import com.app.media.fragment.AppListHelper;
import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicPlayListAdapter;
import com.app.music.adapter.PlayListAdapterRef;

import java.util.HashMap;

import events.EventSource;
import player.PlayerEvents;
import player.PlayerState;
import com.google.gson.Gson;
import util.AppUtils;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ListItemActionHandler implements BaseAdapter.OnItemClickListener,ListenerSet.Event{
public final int caseId;
public final Object target;
@Override
public void onItemClick(View view, int position, Object refer) {
switch(caseId){
case 1:{
AppListHelper helper=(AppListHelper)target;
HashMap<String,Object> map=(HashMap<String,Object>)refer;
 // Every key and literal in this branch comes from AppListHelper.decString. isLink is true when
 // one field of the map equals a decoded value.
 boolean isLink = String.valueOf(map.get(AppListHelper.decString("45171e12"))).equals(AppListHelper.decString("5816140d"));
 // A link entry opens its URL through an implicit intent, unless another field contains a marker
 // substring. The next branch tests for that same marker, so a marked link falls through to it.
 if (isLink && !String.valueOf(map.get(AppListHelper.decString("42100905"))).contains(AppListHelper.decString("d07d1c6e52005e4c10"))) {
 try {
 Intent i = new Intent(); 
 i.setAction(AppListHelper.decString("5702071b100b00474a0a171c061757420f1a100b0c4d7512011f")); 
 i.setData(Uri.parse(String.valueOf(map.get(AppListHelper.decString("430a13")))));
 helper.owner.outer.startActivity(i);
 } catch (Exception e) {
 e.printStackTrace();
 }
 } else if (String.valueOf(map.get(AppListHelper.decString("42100905"))).contains(AppListHelper.decString("d07d1c6e52005e4c10"))) {
 Intent ii = new Intent(helper.owner.outer.requireContext(),  LanzouFolderActivity.class); 
 MirrorAppListFragment fragment = helper.owner.outer;
 FragmentActivity activity = fragment.context;
 // The URL is built from the fragment's URL list at its current string position, run through
 // AppUtils.build, and then a value from the clicked map is appended.
 ii.putExtra(AppListHelper.decString("430a13"),AppListHelper.decString("5e110d09") + AppUtils.build((String) MirrorAppListFragment.getUrls(fragment).get(MirrorAppListFragment.getStrposition(fragment)),AppListHelper.decString("5e110d09"),AppListHelper.decString("1840010f4f")) + AppListHelper.decString("1840010f4f") + map.get(AppListHelper.decString("5f00")));
 ii.putExtra(AppListHelper.decString("4612111710100b0c"),MirrorAppListFragment.getPosition(fragment)); 
 fragment.startActivity(ii);
 } else { 
 Intent i = new Intent(helper.owner.outer.requireContext(), AppDetailsActivity.class);
 // Values are read with String.valueOf, so a missing key becomes the text "null" rather than a
 // null extra.
 i.putExtra(AppListHelper.decString("4210101504"), (String.valueOf(map.get(AppListHelper.decString("580201053733000d"))).replace(AppListHelper.decString("18421c16"), "")));
 i.putExtra(AppListHelper.decString("45171e12"), String.valueOf(map.get(AppListHelper.decString("45171e12"))));
 i.putExtra(AppListHelper.decString("42100905"), String.valueOf(map.get(AppListHelper.decString("42100905"))));
 i.putExtra(AppListHelper.decString("5f09010b0f"),AppListHelper.decString("5e110d090e44180d4b09010b0f4654150d18180d0d4c40010f4f4b09010b0f474b07014d").concat(String.valueOf(map.get(AppListHelper.decString("5f0701")))));
 MirrorAppListFragment fragment = helper.owner.outer;
 FragmentActivity activity = fragment.context;
 // Unlike the folder branch, the appended value here comes from the fragment's list map at the
 // clicked position, not from the map passed in. The result is right only when the adapter data
 // and that list line up.
 i.putExtra(AppListHelper.decString("430a13"),AppListHelper.decString("5e110d09") + AppUtils.build((String) MirrorAppListFragment.getUrls(fragment).get(MirrorAppListFragment.getStrposition(fragment)),AppListHelper.decString("5e110d09"),AppListHelper.decString("1840010f4f")) + AppListHelper.decString("1840010f4f") + ((HashMap) MirrorAppListFragment.getListmap(fragment).get(position)).get(AppListHelper.decString("5f00")));
 // The whole fragment list is serialized to JSON with Gson, so the details activity receives it as
 // one string extra.
 i.putExtra(AppListHelper.decString("5a08170a"), new Gson().toJson(MirrorAppListFragment.getList(fragment)));
 i.putExtra(AppListHelper.decString("4612111710100b0c"), MirrorAppListFragment.getPosition(fragment));
 fragment.startActivity(i);
 } 
 }
break;
default:{
PlayListAdapterRef callback=(PlayListAdapterRef)target;
// The default item-click case expects a PlayListAdapterRef whose adapter context is a
// MusicActivity.
HashMap<String,Object> map=(HashMap<String,Object>)refer;
MusicPlayListAdapter adapter=callback.outer;
((MusicActivity)adapter.context).getBinding().viewPager.setCurrentItem(0);
((MusicActivity)adapter.context).musicListFragment.openChart(String.valueOf(map.get("sourceid")));
}
}
}
@Override
public void invoke(Object target) {
switch(caseId){
case 3:{
// Case 3 hands the stored state's code and extra to the listener's onPlayerStateChanged.
PlayerState state=(PlayerState)this.target;
PlayerEvents.PlayerListener listener=(PlayerEvents.PlayerListener)target;
listener.onPlayerStateChanged(state.code,state.extra);
}
break;
default:{
// Here the stored object is the subscriber and the passed object is the source it is registered
// with.
EventSource.Subscriber subscriber=(EventSource.Subscriber)this.target;
EventSource source=(EventSource)target;
source.register(subscriber);
}
}
}public ListItemActionHandler(int id,Object o) { 
// Both interface methods share the case number: onItemClick handles 1 and otherwise falls back to
// the playlist branch, while invoke handles 3 and otherwise falls back to registration.
this.caseId=id;
this.target=o;
 }
}
