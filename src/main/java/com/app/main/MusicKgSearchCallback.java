/*
 * Handles the answer of MusicKgActivity's song search: onSuccess parses the JSON text into a map,
 * takes one entry as the song list, stores both on the activity and shows the list in a
 * MusicKgAdapter. Tapping a row starts PlayerActivity with the tapped position and every result's
 * address, and a row's more action opens a dialog showing that result's fields as nested text. The
 * loading dialog opened by the search is dismissed in both onSuccess and onError.
 */
package com.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.MusicKgAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import utils.RequestCallback;
import utils.Utils;

public final class MusicKgSearchCallback extends RequestCallback implements MusicKgAdapter.OnMoreClickListener {
    /**
     * Also read by MusicKgSongLoader to reach the activity.
     */
    public final MusicKgActivity owner;

    @Override
    public final void onSuccess(int _param1, Object _param2) {
        final String _response = (String) _param2;
        // Dismissed before parsing, so the spinner closes even when parsing fails.
        Utils.loadingDialog.dismiss();
        try {
            MusicKgActivity.setResultMap(owner, (HashMap<String, Object>) new Gson().fromJson(_response, (new TypeToken<HashMap<String, Object>>() {
            }).getType()));
            // The entry comes back from Gson as a list of LinkedTreeMap rows, so it is written
            // back to JSON and read again with the list-of-HashMap token to get the type the
            // activity stores.
            MusicKgActivity.setMusicList(owner, (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(MusicKgActivity.getResultMap(owner).get(stringDecrypt(""))), (new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }).getType()));
            // Animates the list changing from the old results to the new ones.
            TransitionManager.beginDelayedTransition(owner.binding.rv, new AutoTransition());
            MusicKgAdapter adapter = new MusicKgAdapter(MusicKgActivity.getMusicList(owner));
            adapter.setOnItemClickListener(new MusicKgAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    Intent i = new Intent();
                    i.putExtra("", stringDecrypt(""));
                    i.putExtra("", stringDecrypt(""));
                    Bundle extras = new Bundle();
                    // The tapped position becomes PlayerActivity's start index; getUrlList keeps
                    // the adapter's order, so the position matches the list of addresses.
                    extras.putInt("", position);
                    extras.putStringArrayList(stringDecrypt(""), MusicKgActivity.getUrlList(owner));
                    i.putExtras(extras);
                    i.setClass(owner, PlayerActivity.class);
                    owner.startActivity(i);
                }
            });
            adapter.setOnMoreClickListener(this);
            owner.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | java.lang.NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes the hex string, then undoes the chained XOR
    public static String stringDecrypt(String data) {
        try {
            // Two characters make one byte, so an odd trailing character is ignored.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0, k = 0; i < len; i++, k = i * 2) {
                bytes[i] = (byte) ("".indexOf(chars[k]) << 4 | "".indexOf(chars[k + 1]));
            }
            bytes[0] ^= 71;
            byte sk = (byte) (33);
            for (int i = 1; i < bytes.length; i++) {
                // Each byte is XORed with the already decoded byte before it and 33, so decoding
                // has to run front to back.
                bytes[i] ^= bytes[i - 1] ^ sk;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onMoreClick(HashMap<String, Object> item) {
        // Builds the dialog body in code: a scroll view holding a linear layout holding one text
        // view.
        ScrollView scroll = new ScrollView(owner);
        LinearLayout linear = new LinearLayout(owner);
        TextView textview = new TextView(owner);
        ViewGroup.LayoutParams tv = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(tv);
        textview.setTextSize(12);
        // Selectable so the user can copy the shown fields.
        textview.setTextIsSelectable(true);
        textview.setText(String.valueOf(objectBracket(item)));
        scroll.setLayoutParams(tv);
        linear.addView(textview);
        scroll.addView(linear);
        // 24 dp turned into pixels, e.g. density 2.75 gives 66 px.
        int _dpint = (int) (24 * owner.getResources().getDisplayMetrics().density);
        linear.setPadding(_dpint, _dpint, _dpint, _dpint);
        MaterialAlertDialogBuilder popup = new MaterialAlertDialogBuilder(owner);
        popup.setView(scroll);
        popup.create().show();
    }

    @NonNull
    private String objectBracket(HashMap<String, Object> hashMap) {
        String back = "";
        back += "{";
        for (String key : hashMap.keySet()) {
            back += "\n ".concat(key)
                    .concat(" ")
                    .concat(String.valueOf((hashMap.get(key) instanceof HashMap)
                            ? objectBracket(
                                    (HashMap<String, Object>)
                                            hashMap.get(key))
                            : hashMap.get(key)))
                    .concat(" \n");
        }
        back += "}";
        return back;
    }

    public MusicKgSearchCallback(MusicKgActivity ref) {
        super(1);
        this.owner = ref;
    }

    @Override
    public final void onError(Exception e) {
        // An error only closes the loading dialog; the previous results stay on screen.
        Utils.loadingDialog.dismiss();
    }
}
