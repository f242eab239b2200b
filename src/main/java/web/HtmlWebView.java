/*
 * After each page finishes loading, the view evaluates JavaScript that reads the document's outer
 * HTML, decodes the JSON-encoded result and passes the plain HTML string to the callback.
 * JavaScript and DOM storage are enabled in the constructor. The callback can be replaced at any
 * time; the one set when the result arrives is the one called.
 */
package web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;

/** A WebView that hands the HTML of each page it finishes loading to a callback on the main thread. */
public class HtmlWebView extends WebView {
    /**
     * Null until setHtmlCallback runs; results arriving while it is null are dropped.
     */
    private HtmlCallback callback;

    public interface HtmlCallback {
        boolean onHtml(String html);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public HtmlWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript("document.documentElement.outerHTML", value -> {
                    if (callback == null) return;
                    String html;
                    try {
                        // The value comes as a JSON literal.
                        JSONArray a = new JSONArray("[" + value + "]");
                        // A JSON null result becomes "".
                        html = a.isNull(0) ? "" : a.getString(0);
                    } catch (JSONException e) {
                        // Unparseable output also becomes "", and the callback is still called.
                        html = "";
                    }
                    callback.onHtml(html);
                });
            }
        });
    }

    public void setHtmlCallback(HtmlCallback callback) {
        this.callback = callback;
    }
}
