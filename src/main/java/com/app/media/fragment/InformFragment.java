/*
 * Shows entries passed as a JSON array in the fragment arguments, and opens a tapped entry either
 * in BrowserActivity or through an Intent with a URI. onInitView parses the arguments once and
 * installs the adapter; onItemClick picks the route from a field of the tapped row. Bundle keys,
 * row field names, the value it compares against and the Intent action all come from stringDecrypt
 * at runtime.
 */
package com.app.media.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.main.BrowserActivity;
import com.app.hmrjk.adapter.InformListAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentInformBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class InformFragment extends BaseFragment<FragmentInformBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Left empty because all data arrives through the arguments at init.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentInformBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);

        // Without arguments no adapter is set and the list stays empty.
        if (getArguments() != null) {
            String json = getArguments().getString(stringDecrypt("",90));
            // The anonymous TypeToken keeps the generic type, so Gson builds a list of maps.
            listmap = new Gson().fromJson(json, new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            InformListAdapter adapter = new InformListAdapter(listmap);
            // The adapter hands over view, position and row, and they are passed on in a different
            // order.
            adapter.setOnItemClickListener((view,position,hashMap)->{
                onItemClick(view, hashMap,position);
            });
            binding.rv.setAdapter(adapter);
        }
    }
    private void onItemClick(View v, HashMap<String, Object> value, int position) {
        // String.valueOf turns a missing field into the text "null", so the comparison does not
        // throw.
        if (String.valueOf(value.get(stringDecrypt("", 90))).equals(stringDecrypt("", 90))) {
            Intent intent = new Intent(v.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 90), String.valueOf(value.get(stringDecrypt("", 90))));
            intent.putExtra(stringDecrypt("", 90), String.valueOf(value.get(stringDecrypt("", 90))));
            startActivity(intent);
        } else {
            // Parsing the URI or starting the activity can throw, for example when no activity
            // handles the action; the exception is printed and the tap is ignored.
            try {
                Uri uri = Uri.parse(String.valueOf(value.get(stringDecrypt("", 90))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 90));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same XOR-chain scheme as in the other fragment, with 0x5F for the first byte and number XOR
     * 0x62 as the chain key; for 90 (0x5A) the key is 0x38.
     */
    public static String stringDecrypt(String str, int number) {
        try {
            int len = str.length() / 2;
            char[] encodedHex = str.toCharArray();
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < encryptedBytes.length; i++) {
                // 从十六进制字符串中解码字节
                encryptedBytes[i] = (byte) (("".indexOf(encodedHex[i * 2]) << 4)
                        | "".indexOf(encodedHex[i * 2 + 1]));
            }
            byte XOR_KEY = (byte) (number ^ 0x62);
            // 从前向后，逐字节解密
            byte prev = (byte) (encryptedBytes[0] ^ 0x5F);
            encryptedBytes[0] = prev;
            for (int i = 1; i < encryptedBytes.length; i++) {
                byte decryptedByte = (byte) (prev ^ encryptedBytes[i] ^ XOR_KEY);
                encryptedBytes[i] = decryptedByte;
                prev = decryptedByte;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
