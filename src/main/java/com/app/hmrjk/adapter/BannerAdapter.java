package com.app.hmrjk.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;

import com.app.main.BrowserActivity;
import com.app.main.MainClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;



import banner.BannerItem;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    @Override
    public int getLayoutId(int position) {
        return com.app.main.R.layout.item_banner;
    }

    @Override
    public void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
        MaterialCardView card = holder.findViewById(com.app.main.R.id.banner_card);
        AppCompatImageView img = holder.findViewById(com.app.main.R.id.banner_image);
        // This id comes from the imported androidx.media R class, while the card and image ids
        // come from com.app.main.R.
        AppCompatTextView title = holder.findViewById(R.id.title);

        // Glide.with on a view ties the request to that view's lifecycle.
        RequestManager requestManager = Glide.with(img);

        // SIZE_ORIGINAL asks for the image at its source dimensions; setCrossFadeEnabled lets the
        // old drawable fade out while the new one fades in over 300 ms.
        requestManager.load(data.imageUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
            .into(img);

        title.setText(data.title);

        // A fresh listener is created on each bind so the click carries this page's item.
        card.setOnClickListener(new MainClickListener(3, data));
    }

    public static void onBannerClick(BannerItem data, View view) {
        openBannerTarget(data, view);
    }

    private static void openBannerTarget(BannerItem data, View view) {
        // String.valueOf turns a null type into the text "null" instead of throwing.
        if (String.valueOf(data.type).equals(stringDecrypt("", 119))) {
            Intent intent = new Intent(view.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 119), String.valueOf(data.title));
            intent.putExtra(stringDecrypt("", 119), String.valueOf(data.url));
            view.getContext().startActivity(intent);
        } else {
            // The try catches failures such as no activity handling the intent or a null url, so
            // an unusable banner click only prints a stack trace.
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 119));
                intent.setData(Uri.parse(data.url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Turns character pairs into bytes, then undoes a chained XOR.
    public static String stringDecrypt(String _base64, int _key) {
        try {
            int length = _base64.length() / 2;
            char[] array = _base64.toCharArray();
            byte[] buffer = new byte[length];
            for (int i = 0; i < length; i++) {
                buffer[i] = (byte) (("".indexOf(array[i * 2]) << 4) | "".indexOf(array[i * 2 + 1]));
            }
            // With _key 119 this gives 0x77 ^ 0x36 = 0x41.
            byte key = (byte) (_key ^ 0x36);
            buffer[0] ^= (byte) 0x7c;
            for (int i = 1; i < length; i++) {
                buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ key);
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
