/*
 * Lets the user type a value, appends it to a request URL and shows three fields of the JSON reply
 * in a text view, which a copy button can then put on the clipboard. The listeners wired in
 * initActivity lead to the static onXClick entry points, which pass the view to private handlers.
 * A query shows a loading indicator, and both callbacks close it. On success the reply is parsed
 * into a map and its values are joined with fixed labels; on failure a dialog shows the exception
 * text. The two static helpers turn hex strings into text by XOR-chaining their bytes.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityQqBindingBinding;
import network.DownloadRequest;
import common.RequestCallback;
import common.UrlBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class QqBindingActivity extends BaseActivity<ActivityQqBindingBinding> {
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	private void handleQuery(View view) {
		// TextUtils.isEmpty counts null as empty, so a blank field only shows a toast and no
		// request is sent.
		if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
			Toast.makeText(context, stringDecrypt("", 1), Toast.LENGTH_SHORT).show();
		} else {
			UrlBuilder.showLoading(context);
			DownloadRequest request = new DownloadRequest();
			// The typed text is appended to the base URL as it stands.
			request.url = stringDecrypt("", 1) + binding.textInputEditText1.getText();
			request.build().execute(new RequestCallback(1) {
				@Override
				@SuppressLint("")
				public void onSuccess(int _code, Object _result) {
					final String _response = (String) _result;
					// Closes the loading dialog that showLoading opened before the request.
					UrlBuilder.progressDialog.dismiss();
					// This local map hides the field of the same name, and the fromJson result is
					// used as a raw HashMap.
					HashMap map = (HashMap) new Gson().fromJson(_response, new MapTypeToken().getType());
					TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
					// A key missing from the reply gives null, which string concatenation turns
					// into the text "null". The delayed transition animates the layout change this
					// text causes.
					binding.textview.setText(decodeString("") + map.get(decodeString("")) + decodeString("") + map.get(decodeString("")) + decodeString("") + map.get(decodeString("")));
				}

				@Override
				public void onError(Exception _exception) {
					{
						UrlBuilder.progressDialog.dismiss();
						final String _message = _exception.toString();

					String _buttonPositiveText = UrlBuilder.getString("");
					String _buttonNegativeText = UrlBuilder.getString("");
					// Both buttons have null listeners, so either one simply closes the dialog.
					final AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(_buttonPositiveText, null)
							.setNegativeButton(_buttonNegativeText, null).create();
						dialog.setTitle("");

					dialog.setMessage(_message);
						dialog.setOnShowListener(new DialogShowListener(dialog, context, _message, 2));
					dialog.show();
					WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
					// The width is set to nine tenths of the screen, dividing first. For a width
					// of 1085 px: 1085 / 10 = 108, then 108 * 9 = 972.
					params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
					dialog.getWindow().setAttributes(params);
					dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
					}
				}

				// Decodes a hex string whose bytes are XOR-chained with a fixed key
				public static String decodeString(String _s) {
					try {
						int _length = _s.length() / 2;
						char[] tmp = _s.toCharArray();
						byte[] _d = new byte[_length];
						for (int i = 0; i < _length; i++) {
							// Each pair of characters becomes one byte: the first character's
							// position in the lookup string gives the high nibble and the second's
							// the low nibble. An odd last character is ignored.
							_d[i] = (byte) (("".indexOf(tmp[i * 2]) << 4) | ("".indexOf(tmp[i * 2 + 1])));
						}
						byte b = (byte) 27;
						// Chaining works like this: with bytes 0x20, 0x05 the first becomes
						// 0x20^0x1b = 0x3b, and the second 0x3b^0x05^0x1b = 0x25. Any exception
						// returns an empty string.
						byte b2 = (byte) (0x1b ^ _d[0]);
						_d[0] = b2;
						for (int i = 1; i < _length; i++) {
							b2 ^= _d[i];
							b2 ^= b;
							_d[i] = b2;
						}
						return new String(_d, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}
			});
		}
	}

	private void handleNavigation(View view) {
		onBackPressed();
	}

	private void handleCopy(View view) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 1));
		ClipData clipData = ClipData.newPlainText(stringDecrypt("", 1), binding.textview.getText().toString());
		cm.setPrimaryClip(clipData);
		Toast.makeText(context, stringDecrypt("", 1), Toast.LENGTH_SHORT).show();
	}

	// Decodes a hex string whose bytes are XOR-chained with a key derived from _i
	public static String stringDecrypt(String _s, int _i) {

		try {
			int _first = 0;
			int _length = _s.length();
			byte[] _d = new byte[_length / 2];
			char[] tmp = _s.toCharArray();
			for (int i = _first; i < _d.length; i++) {
				_d[i] = (byte) (("".indexOf(tmp[i * 2]) << 4) | ("".indexOf(tmp[i * 2 + 1])));
			}
			// With _i = 1 the key is 0x29. For bytes 0x40, 0x10 the first becomes 0x40^0x33 =
			// 0x73, and the second 0x73^0x10^0x29 = 0x4a.
			byte b = (byte) (_i ^ 0x28);
			byte b2 = (byte) (_d[_first] ^ 0x33);
			_d[_first] = b2;
			for (int i = 1; i < _d.length; i++) {
				b2 ^= _d[i];
				b2 ^= b;
				_d[i] = b2;
			}
			return new String(_d, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Static entry points take the activity as an argument and forward the view to its private
	 * handler.
	 */
	public static void onQueryClick(QqBindingActivity activity, View view) {
		activity.handleQuery(view);
	}

	public static void onCopyClick(QqBindingActivity activity, View view) {
		activity.handleCopy(view);
	}

	public static void onNavigationClick(QqBindingActivity activity, View view) {
		activity.handleNavigation(view);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status-bar text and navigation icons are used unless uiMode is exactly 33.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		ViewCompat.setOnApplyWindowInsetsListener(binding.linear,
				new OnApplyWindowInsetsListener() {
					@Override
					@NonNull
					public WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
																  @NonNull WindowInsetsCompat insets) {
						final Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
						// Every side gets zero padding except the bottom, which adds the
						// system-bar inset. Returning CONSUMED stops child views from receiving
						// the insets.
						v.setPadding(UrlBuilder.dpToPx(context, 0.0F), UrlBuilder.dpToPx(context, 0.0F), UrlBuilder.dpToPx(context, 0.0F), UrlBuilder.dpToPx(context, 0.0F) + systemBars.bottom);
						return WindowInsetsCompat.CONSUMED;
					}
				});
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 1));
		binding.toolbar.setNavigationOnClickListener(new MenuClickListener(1, QqBindingActivity.this));
		binding.fab.setOnClickListener(new ButtonClickListener(2, QqBindingActivity.this));
		binding.copy.setOnClickListener(new CopyClickListener(3, QqBindingActivity.this));
	}
}
