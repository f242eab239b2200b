/*
 * Keeps every followed link inside the same WebView by loading it there itself.
 */
package com.app.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class DetailsWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
