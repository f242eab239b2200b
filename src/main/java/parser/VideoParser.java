/*
 * start and the WebView client all end in finish, whose done flag lets only the first outcome
 * through; finish clears every pending timeout, stops the page and loads a blank one, then calls
 * the callback. callback, filter, url and both timeouts must be set before start, and each start
 * resets the flags, so one parser can run again.
 */
package parser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import filter.ResourceFilter;

/**
 * Opens url in an off-screen WebView and reports the first address among the page's requests that
 * the filter takes for a video. A page error, a page not loaded within loadTimeoutMillis, or no
 * video within timeoutMillis ends in onError. Callbacks run on the main thread.
 */
public class VideoParser {
    public static VideoParser instance;
    public static String userAgent;
    public int timeoutMillis, loadTimeoutMillis;
    public Callback callback;
    public ResourceFilter filter;
    public String url;
    private final WebView web;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded, done;

    public interface Callback {
        void onError();

        void onResult(ParsedVideo result);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public VideoParser(Activity activity) {
        web = new WebView(activity);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String address = request.getUrl().toString();
                // This method runs off the main thread, so the match is posted to main; returning
                // null lets the request load normally.
                if (filter.accept(address)) main.post(() -> finish(address));
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String address) {
                loaded = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of subresources such as images are ignored; only a main-frame error ends
                // the parse.
                if (request.isForMainFrame()) finish(null);
            }
        });
    }

    public void start() {
        // Drops timeouts left from an earlier start so they cannot end this run.
        main.removeCallbacksAndMessages(null);
        done = loaded = false;
        web.getSettings().setUserAgentString(userAgent);
        // Example: timeoutMillis 10000 and loadTimeoutMillis 5000 fail a page still unfinished at
        // 5 s, and a finished page without a video at 10 s.
        main.postDelayed(() -> finish(null), timeoutMillis);
        main.postDelayed(() -> {
            if (!loaded) finish(null);
        }, loadTimeoutMillis);
        web.loadUrl(url);
    }

    private void finish(String video) {
        if (done) return;
        done = true;
        main.removeCallbacksAndMessages(null);
        web.stopLoading();
        web.loadUrl("about:blank");
        if (video == null) callback.onError();
        else callback.onResult(new ParsedVideo(video));
    }
}
