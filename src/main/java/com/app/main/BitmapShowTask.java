package com.app.main;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hmrjk.databinding.FragmentMovieBinding;
import com.bumptech.glide.Glide;

import java.util.HashMap;

/**
 * Work posted to the main thread, chosen by kind: 1 loads the picture of BuyerWelfareActivity's
 * response (target the ImageLoadTask, data the response map); any other kind shows the rows that
 * GameFragment's load-more added (data the fragment's binding).
 */
public final class BitmapShowTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public BitmapShowTask(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                BuyerWelfareActivity.ImageLoadTask task = (BuyerWelfareActivity.ImageLoadTask) target;
                HashMap map = (HashMap) data;
                Glide.with(task.outer).asBitmap().load(String.valueOf(map.get(BuyerWelfareActivity.stringDecrypt("", 107))))
                        .into(new BuyerWelfareImageTarget(task, (AppCompatImageView) task.outer.binding.img));
                return;
            default:
                RecyclerView.Adapter adapter = ((FragmentMovieBinding) data).rv.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
        }
    }
}
