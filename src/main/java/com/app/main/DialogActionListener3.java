/*
 * Forwards a click inside an AlertDialog to one of three static handlers chosen by case number,
 * passing the stored context and dialog.
 */
package com.app.main;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogActionListener3 implements View.OnClickListener{
public final AlertDialog d;
public final Context con;
public final int caseId;
@Override
public void onClick( View view){
switch(caseId){
// Case 0 and the default cast the context to a specific activity, so a context of any other type
// throws ClassCastException.
case 0:AppDetailsActivity.handleCopyLink(((AppDetailsActivity)con),d,view);
break;
case 1:MainActivity.onGrantPermissionClick(con,d,view);
break;
default:RandomBeautiesActivity.copyUrl(((RandomBeautiesActivity)con),d,view);
break;
}
}
public DialogActionListener3(Context ctx,AlertDialog db,int caseild) { 
this.caseId=caseild;
this.con=ctx;
this.d=db;
 }
}
