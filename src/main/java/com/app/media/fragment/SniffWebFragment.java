/*
 * Opens a web page through AgentWeb at a fixed prefix followed by the keyword. Every resource URL
 * the WebView loads goes through sniff(), which picks the image, video or audio tab by file
 * extension and skips URLs it has seen. It then sends a HEAD request for the size and posts the
 * URL with its size to that tab on the UI thread. The hosting context must be a SearchActivity,
 * because sniff casts to it.
 */
package com.app.media.fragment;

import static util.AppUtils.decryptString;

import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentSniffWebBinding;
import com.app.main.R;
import com.app.main.SearchActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SearchActivity's first sniff tab: loads the page for the keyword and hands every image, video
 * and audio file the page requests, with its size, to the other three tabs of the activity.
 */
public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {
    /**
     * Static, so every instance shares one client and its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    public AgentWeb mAgentWeb;
    /**
     * Appended to the page prefix. The no-argument constructor leaves it null, which string
     * concatenation turns into the text "null".
     */
    private final String string;
    /**
     * Per instance, so each page load deduplicates only its own URLs.
     */
    private final HashSet<String> seen = new HashSet<>();

    public SniffWebFragment() {
        this(null);
    }

    public SniffWebFragment(String string) {
        this.string = string;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity activity) {
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(context, R.color.main))
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String url) {
                        // The WebView calls this once per resource the page loads, including
                        // scripts and styles, which sniff filters out.
                        sniff(url);
                    }
                }).createAgentWeb().ready().go(decryptString("") + string);
    }

    @Override
    public void lazyLoad() {
    }

    private void sniff(String url) {
        // The extension is lower-cased so matching ignores case: "…/a.JPG" gives "jpg". A URL
        // without a usable extension gives an empty string, which matches no pattern.
        String ext = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
        SearchActivity activity = (SearchActivity) context;
        // String.matches must match the whole extension, so "jpe?g" covers jpg and jpeg, and "ts"
        // matches only that exact extension.
        SniffImageFragment tab = ext.matches("jpe?g|png|gif|webp|bmp") ? activity.sniffImageFragment
                : ext.matches("mp4|m3u8|flv|webm|mov|mkv|avi|ts") ? activity.sniffVideoFragment
                : ext.matches("mp3|m4a|aac|wav|flac|ogg") ? activity.sniffAudioFragment : null;
        // URLs are recorded only after classification, so non-media URLs are never stored.
        // seen.add returns false for a repeat, which drops it.
        if (tab == null || !seen.add(url)) return;
        // A HEAD request fetches headers without the body. On failure the URL is still marked
        // seen, so it is never offered to a tab.
        CLIENT.newCall(new Request.Builder().url(url).head().build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull java.io.IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Without a Content-Length header the size is the string "0". The size is stored
                // as text.
                String size = response.header("Content-Length", "0");
                // Closed right away because the body is never read.
                response.close();
                HashMap<String, Object> item = new HashMap<>();
                item.put(decryptString(""), url);
                item.put(decryptString(""), size);
                // onResponse runs on an OkHttp thread, so the tab's list and adapter are changed
                // on the UI thread instead.
                activity.runOnUiThread(() -> tab.add(item));
            }
        });
    }
}
