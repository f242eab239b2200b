/*
 * Runs a URL task by kind. For an AtlasGetCallback it enqueues an asynchronous DownloadRequest.
 * Otherwise it has BuyerWelfareActivity show a toast with the string.
 */
package com.app.main;

import download.DownloadRequest;
import encoding.UrlEncoder;

public final class UrlTaskRunnable implements Runnable {
    public final Object data;
    public final String url;
    public final int kind;
    public UrlTaskRunnable(Object obj, String str, int i) {
        this.kind = i;
        this.data = obj;
        this.url = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AtlasGetCallback atlasGetCallback = (AtlasGetCallback) this.data;
                String str = this.url;
                DownloadRequest downloadRequest = new DownloadRequest();
                // The request URL is a decoded prefix plus the string with a decoded piece
                // removed, run through UrlEncoder.
                downloadRequest.url = UrlEncoder.encode(AtlasGetCallback.decryptString("4b4f5357") + str.replace(AtlasGetCallback.decryptString("7f"), ""));
                // enqueue returns at once; the result goes to an AtlasDownloadCallback holding the
                // callback and the raw, unmodified string.
                downloadRequest.getCall().enqueue(new AtlasDownloadCallback(atlasGetCallback, str));
                return;
            default:
                BuyerWelfareActivity.dispatchShowToast((BuyerWelfareActivity) this.data, this.url);
                return;
        }
    }
}
