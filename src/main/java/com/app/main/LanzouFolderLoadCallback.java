/*
 * Handles the response to a folder's load-more request. The JSON body is parsed, the page's rows
 * are appended to the activity's list, and the list view is told which range was inserted. An
 * unparsable body ends the load-more as unsuccessful. A failed request does the same and also
 * steps the page counter back by one. The activity whose fields are read and written comes from
 * holder.
 */
package com.app.main;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import common.ResponseCallback;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

public final class LanzouFolderLoadCallback extends ResponseCallback {
    public final LanzouFolderMoreResponse holder;

    @Override
    public final void onSuccess(int code, Object result) {
        String s = (String) result;
        LanzouFolderActivity activity = holder.outer;
        try {
            // The load-more is closed as successful before parsing; if parsing fails, the catch
            // closes it again as unsuccessful.
            activity.binding.srl.finishLoadMore(true);
            LanzouFolderActivity.setMap1(activity,
                    (HashMap) new Gson()
                    .fromJson(s, new FolderMapTypeToken().getType()));
            // The entry under the decoded key is serialised back to JSON and parsed again, which
            // turns the loosely typed value into the list type the token describes.
            LanzouFolderActivity.setListmap1(activity,
                    (ArrayList) new Gson()
                    .fromJson(new Gson()
                    .toJson(LanzouFolderActivity.getMap1(activity).get(xorDecode())),
                    new FolderListTypeToken().getType()));
            TransitionManager.beginDelayedTransition(activity.binding.rv,
                    new Slide(80).setDuration(400L));
            // Appending after the existing rows: with 20 rows and a 10-entry page, the list grows
            // to 30 and rows 20 to 29 are inserted.
            LanzouFolderActivity.getListmap(activity).addAll(LanzouFolderActivity.getListmap1(activity));
            RecyclerView.Adapter adapter = activity.binding.rv.getAdapter();
            // A missing adapter throws here and is caught with the parsing errors, so the page
            // counts as failed.
            Objects.requireNonNull(adapter);
            adapter.notifyItemRangeInserted(LanzouFolderActivity.getListmap(activity).size()
                    - LanzouFolderActivity.getListmap1(activity).size(),
                    LanzouFolderActivity.getListmap1(activity).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            activity.binding.srl.finishLoadMore(false);
        }
    }

    public LanzouFolderLoadCallback(LanzouFolderMoreResponse holder) {
        super(1);
        this.holder = holder;
    }

    /**
     * Turns hex pairs into bytes and XORs the first byte with a fixed key. Each later byte is
     * XORed with the already decoded byte before it, and the bytes are then read as UTF-8. Any
     * exception yields an empty string.
     */
    public static String xorDecode() {
        try {
            String hexString = "48111d0c";
            int len = hexString.length() / 2;
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexString.charAt(i * 2));
                int low = "0123456789abcdef".indexOf(hexString.charAt(i * 2 + 1));
                result[i] = (byte) ((high << 4) | low);
            }
            
            byte key = (byte) (0x3c);
            result[0] = (byte) (result[0] ^ key);
            for (int i = 1; i < len; i++) {
                result[i] = (byte) (result[i] ^ result[i - 1]);
            }
            
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // the page was not loaded: the next load-more asks for it again
        LanzouFolderActivity.setPg(holder.outer, String.valueOf(Integer.parseInt(LanzouFolderActivity.getPg(holder.outer)) - 1));
        holder.outer.binding.srl.finishLoadMore(false);
    }
}
