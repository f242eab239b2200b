package com.app.hmrjk.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemAudioSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

import sizeformat.UrlBuilder;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String,Object>> {

    public AudioSniffAdapter(ArrayList<HashMap<String, Object>> _data) {
		super(_data);
	}
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType){
        return ItemAudioSniffBinding.class;
    }
    
    @Override
	public int getItemViewType(int position, HashMap<String,Object> _data){
		// Returning the position makes every row its own view type.
		return position;
	}
    
    @Override
    public void onBindView(ViewBinding _holder, HashMap<String,Object> _data, int _position, int _viewType, ArrayList<HashMap<String,Object>> list){
        ItemAudioSniffBinding holder = (ItemAudioSniffBinding) _holder;
        

// guessFileName works from the URL alone, since no content disposition or MIME type is passed.
holder.name.setText(URLUtil.guessFileName(String.valueOf(_data.get(stringDecrypt("", 21))), null, null));
// The value is stringified, rewritten by replace, parsed and rounded before formatting, so
// "1536.6" becomes 1537; non-numeric text throws NumberFormatException, which is not caught here.
holder.content.setText(UrlBuilder.formatSize((Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 21))).replace(stringDecrypt("", 21), stringDecrypt("", 21)))))));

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
            // With _key 21 this gives 0x15 ^ 0x6d = 0x78.
            byte key = (byte) (_key ^ 0x6d);
            buffer[0] ^= (byte) 0x52;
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
