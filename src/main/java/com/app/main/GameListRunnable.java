/*
 * Runs one of two UI tasks chosen by case number, with two untyped arguments whose types depend on
 * the case. Case 0 passes an activity and a string to GameSearchActivity.parseHtml. The default
 * builds a game list adapter from the fragment's list and installs it in a RecyclerView.
 */
package com.app.main;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.GameAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.FragmentMovieBinding;
import com.app.media.fragment.GameFragment;
import com.app.media.fragment.GamePageCallback;

public final class GameListRunnable implements Runnable{
public final int caseId;
public final Object first;
public final Object second;
@Override
public void run() {
switch(caseId){
case 0:GameSearchActivity.parseHtml(((GameSearchActivity)first),((String)second));
break;
default:
// In the default case, first must be a GamePageCallback and second a FragmentMovieBinding.
GamePageCallback callback=(GamePageCallback) first;
FragmentMovieBinding binding=(FragmentMovieBinding) second;
BaseAdapter adapter = new GameAdapter( GameFragment.getListmap(callback.outer));
 adapter.setOnItemClickListener(new ListClickListener(2, callback));
 // The transition is begun before the layout manager and adapter change, so the layout swap that
 // follows is animated.
 TransitionManager.beginDelayedTransition(
 binding.rv,
 new AutoTransition());
 // The list is laid out as a vertical staggered grid with three columns.
 binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
 binding.rv.setAdapter(adapter);
break;
}
}
public GameListRunnable(int ftyp,Object a,Object themap) { 
this.caseId=ftyp;
this.first=a;
this.second=themap;
 }
}
