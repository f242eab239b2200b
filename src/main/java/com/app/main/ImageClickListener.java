package com.app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Tap on the splash picture (kind 0, FirstActivity.InnerTask): opens the link the config gives for it. */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ImageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        FirstActivity outer = ((FirstActivity.InnerTask) target).outer;
        // Like the other links of the app, a missing app for the address only logs.
        try {
            outer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(FirstActivity.config.get(FirstActivity.stringDecrypt("", 116))))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
