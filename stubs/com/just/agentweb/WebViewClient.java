// Stand-in for AgentWeb's WebViewClient (not served): Android's, handling links that are not web
// pages (other apps' schemes) as AgentWeb.Builder set it up.
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    DefaultWebClient.OpenOtherPageWays ways;
    boolean intercept;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (URLUtil.isNetworkUrl(url) || URLUtil.isAboutUrl(url) || URLUtil.isDataUrl(url)) {
            return false;
        }
        if (ways == DefaultWebClient.OpenOtherPageWays.DERECT) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                return true;
            } catch (ActivityNotFoundException e) {
                return intercept;
            }
        }
        return intercept || ways == DefaultWebClient.OpenOtherPageWays.DISALLOW;
    }
}
