/*
 * Runnable whose kind picks the deferred task: kind 0 builds a DownloadRequest from the stored
 * string and enqueues it with a ShortVideoCallback, and any other kind removes a Listener from the
 * Queue of the given entry. target and extra are cast only when run is called, so their types must
 * match kind.
 */
package com.app.main;

import codec.UrlEncoder;
import common.StringFormat;
import dispatch.Queue;
import http.DownloadRequest;
import listener.Listener;

// kind 选择要执行的任务
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DeferredRunnable(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ShortVideoGetCallback shortVideoGetCallback = (ShortVideoGetCallback) target;
                String str = (String) extra;
                // getClass() throws NullPointerException on a null target before any request is
                // built.
                shortVideoGetCallback.getClass();

                DownloadRequest downloadRequest = new DownloadRequest();
                // The URL is a decoded prefix plus str with every occurrence of a decoded
                // substring removed, with the whole result passed through UrlEncoder.encode.
                downloadRequest.url = UrlEncoder.encode(ShortVideoGetCallback.stringDecrypt("202e3236") + str.replace(ShortVideoGetCallback.stringDecrypt("14"), ""));
                // The ShortVideoCallback receives str as well as the owning callback.
                downloadRequest.build().enqueue(new ShortVideoCallback(shortVideoGetCallback, str));
                return;
            default:
                Queue.Entry entry = (Queue.Entry) target;
                Listener listener = (Listener) extra;
                entry.getClass();

                // Entering and leaving the listener's monitor makes this thread wait until no
                // other thread holds that lock before the removal.
                synchronized (listener) {
                }

                Queue queue = entry.queue;
                int i = StringFormat.value;
                queue.remove(listener);
                return;
        }
    }
}
