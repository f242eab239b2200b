/*
 * Runnable whose kind picks one of three deferred jobs: kind 0 adds a row to AtlasActivity's
 * short-video adapter, kind 1 asks VideoSniffAdapter to fetch a thumbnail for an item binding, and
 * any other kind writes a byte array to an RTSP sender's output stream. kind is the last
 * constructor argument, unlike the classes above that take it first.
 */
package com.app.main;

import com.app.hmrjk.adapter.VideoSniffAdapter;
import com.app.hmrjk.databinding.ItemVideoSniffBinding;
import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;

import java.io.Serializable;
import java.util.HashMap;

import codec.UrlEncoder;

// kind 选择要执行的任务
public final class SniffRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * String, HashMap and byte[] are all Serializable, so each branch's argument fits this field.
     */
    public final Serializable extra;
    public final Object third;

    public SniffRunnable(Object target, Serializable extra, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AtlasCallback atlasCallback = (AtlasCallback) target;
                String str = (String) extra;
                // strArr needs at least two elements; a shorter array throws inside the try, so no
                // row is added.
                String[] strArr = (String[]) third;
                atlasCallback.getClass();
                try {
                    HashMap hashMap = new HashMap();
                    // The URL is a decoded prefix plus str with every occurrence of a decoded
                    // substring removed, passed through UrlEncoder.encode.
                    hashMap.put(AtlasCallback.decodeString("0c2138"), UrlEncoder.encode(AtlasCallback.decodeString("113a2622") + str.replace(AtlasCallback.decodeString("25"), "")));
                    hashMap.put(AtlasCallback.decodeString("0d2b2f33"), strArr[0]);
                    hashMap.put(AtlasCallback.decodeString("0a3c3539"), strArr[1]);
                    // addData is inside the try, so its failures are printed and dropped too.
                    AtlasActivity.getShortVideoAdapter(atlasCallback.activity.outer).addData(hashMap);
                    return;
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                VideoSniffAdapter.fetchThumbnail((VideoSniffAdapter) target, (HashMap) extra, (ItemVideoSniffBinding) third);
                return;
            default:
                RtspMessageChannel.Sender writeTask = (RtspMessageChannel.Sender) target;
                byte[] bArr = (byte[]) extra;
                writeTask.getClass();
                // An exception from the write never leaves run, whether or not the channel is
                // closed.
                try {
                    writeTask.outputStream.write(bArr);
                    return;
                } catch (java.lang.Exception e2) {
                    if (!writeTask.this$0.closed) {
                        writeTask.this$0.messageListener.getClass();
                        return;
                    }
                    return;
                }
        }
    }
}
