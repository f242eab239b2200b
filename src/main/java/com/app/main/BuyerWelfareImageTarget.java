/*
 * Glide target for BuyerWelfareActivity's image load. When a bitmap arrives, it starts an
 * automatic transition on the activity's root view and posts a BitmapLoadRunnable that applies the
 * bitmap.
 */
package com.app.main;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.databinding.ActivityBuyerWeifareBinding;
import com.bumptech.glide.request.target.BitmapImageViewTarget;


public final class BuyerWelfareImageTarget extends BitmapImageViewTarget {
    public final BuyerWelfareActivity.ImageLoadTask owner;

    public BuyerWelfareImageTarget(BuyerWelfareActivity.ImageLoadTask owner, AppCompatImageView image) {
        super(image);
        this.owner = owner;
    }

    @Override
    public final void setResource(Bitmap bitmap) {
        // A null bitmap leaves the view unchanged and starts no transition.
        if (bitmap != null) {
            // The transition begins before the runnable changes the layout, so those changes are
            // animated.
            TransitionManager.beginDelayedTransition(owner.outer.binding.getRoot(), new AutoTransition());
            owner.outer.runOnUiThread(new BitmapLoadRunnable(0, this, bitmap));
        }
    }
}
