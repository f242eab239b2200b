/*
 * Handles a click on a bottom sheet dialog by case number: case 1 dismisses the dialog directly,
 * while case 0 and the default pass the dialog and view to static handlers.
 */
package com.app.main;

import android.view.View;

import com.app.media.fragment.SniffAudioFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener{
public final int caseId;
public final BottomSheetDialog d;
@Override
public void onClick( View view) {
switch(caseId){
 case 0:MainActivity.dismissDialogC(d,view);
 break;
 case 1:d.dismiss();
 break;
 default:SniffAudioFragment.dismissSheet(d,view);
}
}
public BottomSheetClickListener(BottomSheetDialog dl,int fid) { 
this.caseId=fid;
this.d=dl;
 }
}
