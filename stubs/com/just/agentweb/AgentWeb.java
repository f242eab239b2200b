// Stand-in for AgentWeb (com.just.agentweb, not served): a WebView put into the given parent under
// a thin progress bar, built through the chain the files use.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
        return this;
    }

    /**
     * Returns this same object, whose getWebView serves the callers, where AgentWeb's
     * getWebCreator gives a separate web creator object.
     */
    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    // Whether the page has history to go back to; the callers then go back themselves.
    public boolean back() {
        return webView.canGoBack();
    }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private Integer indicatorColor;
        private WebView webView;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;
        private DefaultWebClient.OpenOtherPageWays ways;
        private boolean intercept;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder useDefaultIndicator(int color) {
            indicatorColor = color;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.ways = ways;
            return this;
        }

        public Builder interceptUnkownUrl() {
            intercept = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebView view = webView != null ? webView : new AgentWebView(activity);
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setDomStorageEnabled(true);
            FrameLayout box = new FrameLayout(activity);
            box.addView(view, new FrameLayout.LayoutParams(-1, -1));
            WebChromeClient chrome = chromeClient != null ? chromeClient : new WebChromeClient();
            if (indicatorColor != null) {
                ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                box.addView(bar, new FrameLayout.LayoutParams(-1, (int) (3 * activity.getResources().getDisplayMetrics().density)));
                chrome.indicator = bar;
            }
            WebViewClient client = webViewClient != null ? webViewClient : new WebViewClient();
            client.ways = ways;
            client.intercept = intercept;
            view.setWebChromeClient(chrome);
            view.setWebViewClient(client);
            parent.addView(box, params);
            return new AgentWeb(view);
        }
    }
}
