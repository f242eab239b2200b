/*
 * Runs view updates as a Runnable, with kind choosing the action: show a loaded bitmap in one of
 * two image views, or build the app list adapter and attach it to the list. The fields are
 * untyped, so each kind depends on its caller passing matching objects.
 */
package com.app.main;

import android.graphics.Bitmap;

import com.app.hmrjk.adapter.AppListAdapter;
import com.app.hmrjk.adapter.VideoSniffAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.FragmentAppListBinding;
import com.app.hmrjk.databinding.ItemVideoSniffBinding;
import com.app.media.fragment.AppListFragment;
import com.app.media.fragment.AppListResponseHandler;

public final class BitmapLoadRunnable implements Runnable {
    public final Object data;
    public final Object target;
    public final int kind;

    /**
     * The second argument is stored in data and the third in target, so for kinds 0 and 1 data
     * holds the destination and target holds the Bitmap.
     */
    public BitmapLoadRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.data = target;
        this.target = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BuyerWelfareImageTarget buyerWelfareImageTarget = (BuyerWelfareImageTarget) this.data;
                Bitmap bitmap = (Bitmap) this.target;
                // Reaches the image view through the target's owner and outer objects and their
                // binding.
                buyerWelfareImageTarget.owner.outer.binding.img.setImageBitmap(bitmap);
                return;
            case 1:
                VideoSniffAdapter.showBitmap((ItemVideoSniffBinding) this.data, (Bitmap) this.target);
                return;
            default:
                AppListResponseHandler appListResponseHandler = (AppListResponseHandler) this.data;
                FragmentAppListBinding binding = (FragmentAppListBinding) this.target;
                // A new adapter is built from the host's list each time this runs. Its clicks go
                // to a MultiTypeCallback of kind 1 that wraps the same handler.
                BaseAdapter adapter = new AppListAdapter(AppListFragment.getListmap(appListResponseHandler.owner.host));
                adapter.setOnItemClickListener(new MultiTypeCallback(1, appListResponseHandler));
                binding.rv.setAdapter(adapter);
                return;
        }
    }
}
