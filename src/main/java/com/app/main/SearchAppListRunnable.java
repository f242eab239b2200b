/*
 * Builds an app list adapter from the search activity's result list, attaches an ActionDispatcher
 * with case 0 for item clicks, and installs the adapter on the activity's RecyclerView.
 */
package com.app.main;

import com.app.hmrjk.adapter.AppListAdapter;
import com.app.hmrjk.base.BaseAdapter;

public final class SearchAppListRunnable implements Runnable{
public final SearchAppResultCallback activity;
@Override
public void run() {
 BaseAdapter adapter = new AppListAdapter(SearchAppActivity.getResultList(activity.owner.outer));
 adapter.setOnItemClickListener(new ActionDispatcher(0, activity));
 activity.owner.outer.binding.rv.setAdapter(adapter);
}
public SearchAppListRunnable(SearchAppResultCallback helper) { 
this.activity=helper;
 }
}
