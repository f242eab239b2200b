/*
 * Runs one of three deferred actions chosen by kind, using three loosely typed slots whose real
 * types depend on that kind. Kind 0 builds a map from a string and a two-element array and appends
 * it to the AtlasActivity short video adapter. Kind 1 loads a cover into an item binding, and any
 * other kind loads lyrics into an LrcView.
 */
package com.app.main;

import com.app.hmrjk.adapter.ShortVideoAdapter;
import com.app.hmrjk.databinding.ItemShortVideoBinding;

import java.io.Serializable;
import java.util.HashMap;

import me.wcy.lrcview.LrcView;
import web.UrlEncoder;

public final class ListUpdateRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Serializable second;
    public final Object third;

    /**
     * The kind comes last in the argument list, unlike the field order.
     */
    public ListUpdateRunnable(Object f, Serializable serializable, Object object, int n) {
        this.kind = n;
        this.first = f;
        this.second = serializable;
        this.third = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((LrcView) this.first).loadLrc((String) this.second, (String) this.third);
                return;
            case 1:
                ShortVideoAdapter.loadCover((ShortVideoAdapter) this.first, (HashMap)this.second, (ItemShortVideoBinding)this.third);
                return;
            case 0:
                {
                    String str = (String) this.second;
                    String[] parts = (String[]) this.third;
                    AtlasDownloadCallback atlasDownloadCallback = (AtlasDownloadCallback) this.first;
                    // Works as a null check: a null first slot throws here, outside the try,
                    // before any map is built.
                    atlasDownloadCallback.getClass();
                    try {
                        HashMap hashMap = new HashMap();
                        // Removes every occurrence of one decoded substring from str, puts another
                        // decoded string in front, then URL-encodes the result.
                        hashMap.put(AtlasDownloadCallback.decodeString("28243d"), UrlEncoder.encode(AtlasDownloadCallback.decodeString("353f2327") + str.replace(AtlasDownloadCallback.decodeString("01"), "")));
                        // parts needs at least two elements. With fewer,
                        // ArrayIndexOutOfBoundsException is caught below and no row is added.
                        hashMap.put(AtlasDownloadCallback.decodeString("292e2a36"), parts[0]);
                        hashMap.put(AtlasDownloadCallback.decodeString("2e39303c"), parts[1]);
                        AtlasActivity.getShortVideoAdapter(atlasDownloadCallback.owner.outer).addData(hashMap);
                    } catch (Exception e) {
                        // Any failure leaves the adapter unchanged and only logs the stack trace.
                        e.printStackTrace();
                    }
                    break;
                }
        }
    }
}
