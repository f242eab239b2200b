/*
 * Response callback for a music download lookup: a success dismisses the shared progress dialog,
 * parses the JSON response into a map, creates an Aria download task for a URL taken from that map
 * and shows a Snackbar with an action, while an error only dismisses the dialog. The target file
 * name joins two params entries with the activity's selected quality. A static decoder turns the
 * hex string constants into text.
 */
package com.app.main;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import util.ResponseCallback;
import com.app.main.StorageDirs;
import util.StringUtils;

public final class MusicDownloadCallback extends ResponseCallback {
    public final MusicKgSearchCallback owner;
    public final HashMap params;

    public MusicDownloadCallback(MusicKgSearchCallback owner, HashMap params) {
        super(1);
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void onSuccess(int statusCode, Object result) {
        String response = (String) result;
        // Dismissed before parsing, so the dialog also closes when the response is malformed.
        StringUtils.progressDialog.dismiss();
        try {
            // Malformed JSON raises JsonSyntaxException and an empty response makes fromJson
            // return null, whose later use raises NullPointerException; both are caught below. A
            // missing key instead yields null, which String.valueOf turns into the text "null".
            HashMap songInfo = (HashMap) new Gson().fromJson(response, new MapTypeToken().getType());
            MusicKgActivity musicKgActivity = owner.owner;
            // The file name joins two params values with the selected quality entry.
            // getSelectedIndex must fall within getQualities.
            Aria.download(musicKgActivity.context).load(String.valueOf(songInfo.get(decodeString("0e243a263600163b22")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(decodeString("8a4a1066770f")).setFilePath(StorageDirs.getRootDir() + decodeString("4c") + musicKgActivity.getString(R.string.app_name) + decodeString("4cfa4a1066770f82") + params.get(decodeString("1721212435")) + decodeString("433131") + params.get(decodeString("10263b353e2b")) + decodeString("4d") + MusicKgActivity.getQualities(musicKgActivity)[MusicKgActivity.getSelectedIndex(musicKgActivity)]).create();
            Snackbar snackbar = Snackbar.make(musicKgActivity.binding.getRoot(), decodeString("866e39686d3062531679510468600f5f693c645123437535"), Snackbar.LENGTH_LONG);
            // Anchoring to binding.bottom places the Snackbar above that view instead of over it.
            snackbar.setAnchorView(musicKgActivity.binding.bottom);
            // The action is a kind-1 DialogClickListener whose target is this callback.
            snackbar.setAction(decodeString("865038546702"), new DialogClickListener(1, this));
            snackbar.show();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // 解码混淆的十六进制字符串
    public static String decodeString(String str) {
        try {
            // Two hex digits make one byte, e.g. "4f" gives 79; an empty string makes bArr[0]
            // throw, so the catch returns "".
            int length = str.length() / 2;
            char[] toCharArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                bArr[i] = (byte) ((("0123456789abcdef".indexOf(toCharArray[i * 2]) << 4) | "0123456789abcdef".indexOf(toCharArray[(i * 2) + 1])) & 255);
            }
            bArr[0] = (byte) (99 ^ bArr[0]);
            for (int i2 = 1; i2 < length; i2++) {
                // Each byte is XORed with its already decoded predecessor and 60; with 99 used for
                // the first byte, this decoder does not match the one in AtlasDownloadCallback.
                bArr[i2] = (byte) (bArr[i2] ^ bArr[i2 - 1] ^ 60);
            }
            return new String(bArr, java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception exception) {
        StringUtils.progressDialog.dismiss();
    }
}
