/*
 * Binds each map-shaped row to an ItemAppManagerBinding view in a list adapter built on
 * BaseAdapter, using a single view type. For each row it fills the name, size and content texts,
 * picks one of three Glide image loads from string tests on the row's values, and then shows or
 * hides a status label with its own text and colour. Every map key and literal string is produced
 * at call time by stringDecrypt, so the binding logic depends on those returned strings.
 */
package com.app.hmrjk.adapter;

import android.view.View;
import android.view.ViewGroup;

import util.GlideTransitions;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemAppManagerBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;



public class AppListAdapter extends BaseAdapter<HashMap<String,Object>> {

    public AppListAdapter(ArrayList<HashMap<String, Object>> _data) {
		super(_data);
	}
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType){
        return ItemAppManagerBinding.class;
    }
    
    @Override
	public int getItemViewType(int position, HashMap<String,Object> _data){
		// Every row reports type 0, so onBindView always receives a _viewType of 0.
		return 0;
	}
    
    @Override
    public void onBindView(ViewBinding _holder, HashMap<String,Object> _data, int _position, int _viewType, ArrayList<HashMap<String,Object>> list){
        ItemAppManagerBinding holder = (ItemAppManagerBinding) _holder;
        

// String.valueOf turns a missing key into the text "null" rather than throwing.
holder.name.setText(String.valueOf(_data.get(stringDecrypt("", 63))).replace(stringDecrypt("", 63),""));
// The raw value is cast, so a stored value that is not a CharSequence throws ClassCastException
// here.
holder.size.setText((CharSequence) _data.get(stringDecrypt("", 63)));
// This test decides both whether the content text is set and which image request runs; in the else
// branch the content text keeps whatever it last held.
if (!String.valueOf(_data.get(stringDecrypt("", 63))).equals(stringDecrypt("", 63))) {
holder.content.setText(String.valueOf(_data.get(stringDecrypt("", 63))));
if (String.valueOf(_data.get(stringDecrypt("", 63))).contains(stringDecrypt("", 63))) {
// Loads the value as-is with a 300 ms cross-fade and no size override.
GlideTransitions.crossFade(300, true,

Glide.with(context)
.load(String.valueOf(_data.get(stringDecrypt("", 63)))).centerCrop()).into(holder.imageview1);
}
else {
    // Here the value is prefixed before loading; the 200 by 200 override keeps decoded bitmaps
    // small, and DiskCacheStrategy.ALL caches both source and resized data.
    Glide.with(context)
    .load(stringDecrypt("", 63) + _data.get(stringDecrypt("", 63)))
    .apply(new RequestOptions()
    .centerCrop()
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .skipMemoryCache(false)
    .override(200, 200))
    .into(holder.imageview1);
}
}
else {
Glide.with(context)
.load(stringDecrypt("", 63) + _data.get(stringDecrypt("", 63)))
.apply(new RequestOptions()
.centerCrop()
.diskCacheStrategy(DiskCacheStrategy.ALL)
.skipMemoryCache(false)
.override(200, 200)).into(holder.imageview1);
}
// A load here goes into the same ImageView as the request above; Glide cancels the earlier request
// for a target when a new one is set.
if (String.valueOf(_data.get(stringDecrypt("", 63))).equals(stringDecrypt("", 63)) && !String.valueOf(_data.get(stringDecrypt("", 63))).contains(stringDecrypt("", 63))) {
Glide.with(context)
.load(String.valueOf(_data.get(stringDecrypt("", 63))))
.apply(new RequestOptions()
.centerCrop()
.diskCacheStrategy(DiskCacheStrategy.ALL)
.skipMemoryCache(false)
.override(200, 200)).into(holder.imageview1);
holder.st.setVisibility(View.VISIBLE);
holder.st.setText(stringDecrypt("", 63));
holder.st.postInvalidate();
// The label colour comes from the app's label colour resource, unlike the main colour used below.
holder.st.setBackgroundColor(ContextCompat.getColor(context, com.app.main.R.color.label));
}
else if (String.valueOf(_data.get(stringDecrypt("", 63))).contains(stringDecrypt("", 63)) || String.valueOf(_data.get(stringDecrypt("", 63))).contains(stringDecrypt("", 63))) {
holder.st.setVisibility(View.VISIBLE);
holder.st.setText(stringDecrypt("", 63));
holder.st.postInvalidate();
holder.st.setBackgroundColor(ContextCompat.getColor(context, com.app.main.R.color.main));
}
else {

// GONE removes the label from layout so a reused row view does not keep a previous row's label.
holder.st.setVisibility(View.GONE);
}

    }

    // Turns character pairs into bytes, then undoes a chained XOR.
    public static String stringDecrypt(String _base64, int _key) {
        // Each pair of characters becomes one byte: the first character's index is shifted into
        // the high four bits and ORed with the second's. An odd trailing character is ignored
        // because of the integer division.
        try {
            int length = _base64.length() / 2;
            char[] array = _base64.toCharArray();
            byte[] buffer = new byte[length];
            for (int i = 0; i < length; i++) {
                buffer[i] = (byte) (("".indexOf(array[i * 2]) << 4) | "".indexOf(array[i * 2 + 1]));
            }
            // With _key 63 this gives 0x3F ^ 0x22 = 0x1D.
            byte key = (byte) (_key ^ 0x22);
            // The first byte has no predecessor, so it is XORed with a fixed constant only.
            buffer[0] ^= (byte) 0x5e;
            for (int i = 1; i < length; i++) {
                // buffer[i - 1] already holds the restored byte, so the loop must run in ascending
                // order.
                buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ key);
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a bad charset name or an index error, is printed and yields
            // an empty string.
            return "";
        }
    }
}
