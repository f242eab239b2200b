/*
 * Routes a view click to one of two activity handlers chosen by the constructor's case number,
 * casting the stored activity to the type that case expects.
 */
package com.app.main;

import android.view.View;

import com.app.hmrjk.base.BaseActivity;
import com.app.movie.activity.PlayerActivity;

public final class ActivityClickListener implements View.OnClickListener{
public final int caseId;
public final BaseActivity con;
@Override
public void onClick(View view){
// Case 0 needs a NewsActivity and any other value needs a PlayerActivity, or the cast throws
// ClassCastException.
switch(caseId){
case 0:
NewsActivity.openDownloads(((NewsActivity)con),view);
break;
default:PlayerActivity.onBackClick(((PlayerActivity)con),view);
break;
}
}
public ActivityClickListener(BaseActivity base,int refer) { 
this.caseId=refer;
this.con=base;
 }
}
