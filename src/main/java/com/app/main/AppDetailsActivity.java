/*
 * Shows one app's details from values carried in the launching Intent: texts and icon are set at
 * once, an HTTP page fills an info text and image, and a JSON list extra supplies up to five
 * random related entries. Confirming a download from the options dialog checks a permission,
 * fetches a page, builds a link from it and requests that link. A download started in the WebView
 * is queued with Aria and opens DownActivity. The static handle methods forward to the private
 * handlers.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.AppListAdapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityAppDetailsBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpRequest;
import permission.PermissionChecker;
import com.google.gson.Gson;
import utils.ResponseCallback;
import com.app.main.StorageDirs;
import utils.StringUtils;
import web.UrlEncoder;
import util.GlideTransitions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

	/**
	 * Last URL handed to the WebView's download listener.
	 */
	private String url;
	/**
	 * Full related list parsed from a JSON extra, passed on whole to the next details screen in
	 * onOpenDetailsItem.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * At most five entries copied from list with five fields each; it backs the adapter and is
	 * indexed by click position in onOpenDetailsItem.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.statusBarColor(R.color.transparent);
		immersionBar.transparentNavigationBar();
		immersionBar.statusBarDarkFont(false);
		// 33: night mode with the normal UI type
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		binding.back.setOnClickListener(new ClickDispatcher(0, this));
		StringUtils.applyRoundedCorners(context, binding.cardOne, 18, 18, 0, 0);
		StringUtils.applyRoundedCorners(context, binding.cardTwo, 24, 24, 24, 24);
		StringUtils.applyRoundedCorners(context, binding.bottom, 24, 24, 0, 0);
		// Fills the texts before the download listener is set; that listener reads binding.name
		// only when a download starts, to form the file name.
		initData();
		// The WebView hands downloads here instead of loading them; Aria queues the URL with its
		// permission and path-occupied checks off, saving under the root directory in a folder
		// named by a string resource and a file named after the app.
		binding.webview.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {
			url = downloadUrl;
			// Closes the loading dialog opened in onConfirmDownload; any exception from closing it
			// is logged so the download still starts.
			try{StringUtils.loadingDialog.dismiss();} catch (Exception e) {e.printStackTrace();}
			Aria.download(context)
			.load(downloadUrl)
			.ignoreCheckPermissions()
			.ignoreFilePathOccupy()
			.setExtendField(getIntent().getStringExtra(stringDecrypt("", 48)))
			.setFilePath(StorageDirs.getRootDir() + stringDecrypt("", 48)
							 + getString(R.string.m_7) + stringDecrypt("", 48)
							 + binding.name.getText() + stringDecrypt("", 48))
				.create();
				startActivity(new Intent(context, DownActivity.class));
		});
		binding.webview.setWebViewClient(new DetailsWebViewClient());
		binding.download.setOnClickListener(new ButtonClickListener(0, this));
		// Gson returns null for a missing extra, so list.size() below throws and the catch hides
		// the related section.
		list = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 48)), new MapListTypeToken().getType());
		// pick up to five random entries of the related list
		try {
			// With fewer than five entries every index is drawn once, giving a random ordering of
			// the whole list, e.g. size 3 may give {2, 0, 1}; an empty list adds nothing.
			if (list.size() < 5) {
				int[] indexes = new int[list.size()];
				for (int i = 0; i < list.size(); i++) {
					// Flooring Math.random() times the size gives an index from 0 to size minus 1.
					int random = (int)(Math.random() * (list.size()));
					// Each earlier slot is compared; on a clash i is stepped back and the outer
					// i++ redraws the same slot, otherwise the value written at j == i stays.
					for (int j = 0; j <= i; j++) {
						// an index already taken is drawn again
						if (j < i && indexes[j] == random) {
							i--;
							break;
						}
						indexes[i] = random;
					}
				}
				// Each new map holds only the five copied fields.
				for (int i = 0; i < list.size(); i++) {
					HashMap<String, Object> item = new HashMap<>();
					item.put(stringDecrypt("", 48), list.get(indexes[i]).get(stringDecrypt("", 48)));
					item.put(stringDecrypt("", 48), list.get(indexes[i]).get(stringDecrypt("", 48)));
					item.put(stringDecrypt("", 48), list.get(indexes[i]).get(stringDecrypt("", 48)));
					item.put(stringDecrypt("", 48), list.get(indexes[i]).get(stringDecrypt("", 48)));
					item.put(stringDecrypt("", 48), list.get(indexes[i]).get(stringDecrypt("", 48)));
					listmap.add(item);
				}
			}
			else {
				// Draws five distinct indexes from the whole list, e.g. size 8 may give {5, 1, 7,
				// 0, 3}; the 0 set first is overwritten on the first pass.
				int[] indexes = new int[5];
				indexes[0] = 0;
				for (int i = 0; i < 5; i++) {
					int random = (int)(Math.random() * (list.size()));
					for (int j = 0; j <= i; j++) {
						// an index already taken is drawn again
						if (j < i && indexes[j] == random) {
							i--;
							break;
						}
						indexes[i] = random;
					}
				}
				for (int i = 0; i < 5; i++) {
					HashMap<String, Object> item = new HashMap<>();
					item.put(stringDecrypt("", 48), list.get(indexes[i]).get(stringDecrypt("", 48)));
					item.put(stringDecrypt("", 48), list.get(indexes[i]).get(stringDecrypt("", 48)));
					item.put(stringDecrypt("", 48), list.get(indexes[i]).get(stringDecrypt("", 48)));
					item.put(stringDecrypt("", 48), list.get(indexes[i]).get(stringDecrypt("", 48)));
					item.put(stringDecrypt("", 48), list.get(indexes[i]).get(stringDecrypt("", 48)));
					listmap.add(item);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			binding.hot.setVisibility(View.GONE);
		}
		
		AppListAdapter adapter = new AppListAdapter(listmap);
		adapter.setOnItemClickListener(new AppDetailsItemListener(0, this));
		binding.rv.setAdapter(adapter);
	}
	
	private void initData() {
		binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 48)));
		binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 48)));
		binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 48)));
		// Cross-fades in 300 ms at immediate priority; Integer.MIN_VALUE is Glide's SIZE_ORIGINAL,
		// so the icon is decoded at full size.
		GlideTransitions.crossFade(300, true, 
		Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 48)))
							.centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE))
		.into(binding.image);
		// The page is requested with the device's default WebView user agent; the callback runs
		// after initActivity has returned.
		HttpRequest request = new HttpRequest();
		request.url = getIntent().getStringExtra(stringDecrypt("", 48));
		request.setHeader(stringDecrypt("", 48), WebSettings.getDefaultUserAgent(context));
		request.build().execute(new ResponseCallback(1) {
								@Override
								@SuppressLint("")
								public void onSuccess(int rspCode, Object msg) {
									String body = (String) msg;
									// Animates the layout change caused by the text and image set
									// below.
									TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
									try {
										// When the start marker is found, the block between two
										// markers is cut out, its first URL removed, and the rest
										// trimmed and cut again for the info text; 63 is
										// HtmlCompat's FROM_HTML_MODE_COMPACT.
										boolean hasInfo = body.contains(decodeInfoString(""));
										RequestBuilder<Drawable> infoImageRequest;
											if (hasInfo) {
												String infoHtml = StringUtils.substringBetween(body, decodeInfoString(""), 
																							decodeInfoString(""));
												binding.info.setText(HtmlCompat.fromHtml(StringUtils.substringBetween(infoHtml.replace(UrlEncoder.findUrl(infoHtml), "").trim(), 
																								decodeInfoString(""), 
																									""), 63));														
												// A first URL containing the marker supplies the
												// image, cut before that marker; otherwise, and when
												// the page lacks the block, the image comes from a
												// field of the FirstActivity.lanzou entry at an int
												// extra's index, default 0.
												if (UrlEncoder.findUrl(infoHtml).contains(decodeInfoString(""))) {
													infoImageRequest = Glide.with(AppDetailsActivity.this).load(StringUtils.substringBetween(UrlEncoder.findUrl(infoHtml), "", decodeInfoString(""))).centerCrop()
														.priority(Priority.IMMEDIATE)
														.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()));
												}
												else {
													infoImageRequest = Glide.with(AppDetailsActivity.this).load(FirstActivity.lanzou.get(getIntent().getIntExtra(decodeInfoString(""), 0)).get(decodeInfoString(""))).centerCrop()
														.priority(Priority.IMMEDIATE)
														.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()));
												}
											}
											else {
												infoImageRequest = Glide.with(AppDetailsActivity.this).load(FirstActivity.lanzou.get(getIntent().getIntExtra(decodeInfoString(""), 0)).get(decodeInfoString(""))).centerCrop()
														.priority(Priority.IMMEDIATE)
														.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()));
											}
											infoImageRequest.into(binding.infoImage);
									}
									catch (Exception e) {
										e.printStackTrace();
									}		
								}

								// Decodes an obfuscated hex string.
								public static String decodeInfoString(String s) {
									try {
										int length = s.length() / 2;
										char[] chars = s.toCharArray();
										byte[] bytes = new byte[length];
										for (int i = 0; i < length; i++) {
											int pos = i * 2;
											int high = "".indexOf(chars[pos]) << 4;
											bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
										}
										byte key = (byte) 123;
										byte value = (byte) (bytes[0] ^ 0x71);
										bytes[0] = value;
										for (int i = 1; i < length; i++) {
											value = (byte) (value ^ bytes[i] ^ key);
											bytes[i] = value;
										}
										return new String(bytes, "");
									} catch (Exception e) {
										e.printStackTrace();
										return "";
									}
								}

								@Override
								public void onFailure(Exception msg) {
									
								}
							});
	}
	
	private void onBackClicked(View view) {
		onBackPressed();
	}
	
	private void onButtonClicked(AlertDialog dialog, View view) {
		dialog.dismiss();
		Uri uri = Uri.parse(getIntent().getStringExtra(stringDecrypt("", 48)));
		Intent intent = new Intent();
		intent.setAction(stringDecrypt("", 48));
		intent.setData(uri);
		startActivity(intent);
	}
	
	/**
	 * Without the permission only MainActivity.getPermission runs, so the user must confirm again
	 * after granting it.
	 */
	private void onConfirmDownload(AlertDialog dialog, View view) {
		dialog.dismiss();
		if (!PermissionChecker.hasPermission(context, stringDecrypt("", 48))) {
			MainActivity.getPermission(context);
		}
		else {
			// This loading dialog is closed by onFailure below or by the WebView's download
			// listener.
			StringUtils.showLoading(this);
			HttpRequest request = new HttpRequest();
			request.url = getIntent().getStringExtra(stringDecrypt("", 48));
			request.setHeader(stringDecrypt("", 48), WebSettings.getDefaultUserAgent(this));
			request.build().execute(new DetailsLoader() {
					@Override
					@SuppressLint("")
					public void onSuccess(int rspCode, Object msg) {
						String body = (String)msg;
						HttpRequest linkRequest = new HttpRequest();
						// When the pattern matches, only its first group is kept as the base;
						// otherwise the whole extra is used.
						String baseUrl = AppDetailsActivity.this.getIntent().getStringExtra(decodeLinkString(""));
						if (baseUrl != null) {
							Matcher matcher = Pattern.compile(StringUtils.toRegex("")).matcher(baseUrl);
							if (matcher.find()) {
								baseUrl = matcher.group(1);
							}
						}
						// The link path is cut in two steps, first a block between two markers and
						// then the text between two more inside it, and appended to the base.
						linkRequest.url = baseUrl + StringUtils.substringBetween(StringUtils.substringBetween(body,
								decodeLinkString(""), decodeLinkString("")),
								decodeLinkString(""), decodeLinkString(""));
						linkRequest.setHeader(decodeLinkString(""), WebSettings.getDefaultUserAgent(AppDetailsActivity.this));
						// AppDetailsCallback gets this DetailsLoader, whose outer field leads back
						// to the activity.
						linkRequest.build().execute(new AppDetailsCallback(this));		
					}

					// Decodes an obfuscated hex string.
					public static String decodeLinkString(String s) {
						try {
							int length = s.length() / 2;
							char[] chars = s.toCharArray();
							byte[] bytes = new byte[length];
							for (int i = 0; i < length; i++) {
								int pos = i * 2;
								int high = "".indexOf(chars[pos]) << 4;
								bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
							}
							byte key = (byte) 52;
							byte value = (byte) (bytes[0] ^ 0x4a);
							bytes[0] = value;
							for (int i = 1; i < length; i++) {
								value = (byte) (value ^ bytes[i] ^ key);
								bytes[i] = value;
							}
							return new String(bytes, "");
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}

					@Override
					public void onFailure(Exception msg) {
						StringUtils.loadingDialog.dismiss();									  
					}
				});
		}												
	}
	
	/**
	 * Opens TaskActivity instead of the dialog only when the lanzou entry's field equals a fixed
	 * string and the config file is not a regular file under the app's files directory.
	 */
	private void onShowOptions(View view) {
		String source = stringDecrypt("", 48);
		if (source.equals(FirstActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 48), 0)).get(stringDecrypt("", 48)))) {
			String configPath = context.getFilesDir() + stringDecrypt("", 48)
					+ FirstActivity.config.get(stringDecrypt("", 48));
			// without the config file the task screen opens instead of the dialog
			if (!new File(configPath).exists() || !new File(configPath).isFile()) {
				startActivity(new Intent(context, TaskActivity.class));
				return;
			}
		}
		// The JSON round trip turns whatever FirstActivity.config holds under that key into a
		// HashMap.
		HashMap<String, Object> config = (HashMap<String, Object>) new Gson()
										.fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 48))), 
														new HashMapTypeToken().getType());
		// Null listeners here and real ones on show, because getButton returns the buttons only
		// once the dialog is shown; the handlers then dismiss it themselves.
		AlertDialog dialog = new MaterialAlertDialogBuilder(this)
				.setPositiveButton(stringDecrypt("", 48), null)
				.setNegativeButton(stringDecrypt("", 48), null)
				.setNeutralButton(stringDecrypt("", 48), null).create();
		dialog.setTitle(String.valueOf(config.get(stringDecrypt("", 48))));
		dialog.setMessage(String.valueOf(config.get(stringDecrypt("", 48))));
		dialog.setOnShowListener(shown -> {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener3(0, AppDetailsActivity.this, dialog));
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogActionListener(AppDetailsActivity.this, dialog, 0));
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogActionListener3(AppDetailsActivity.this, dialog, 0));
		});
		dialog.show();
		// Width is set after show to nine tenths of the screen, dividing first: 1080 gives 972 and
		// 1085 gives 108 times 9, also 972.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = (getResources().getDisplayMetrics().widthPixels / 10 * 9);
		dialog.getWindow().setAttributes(lp);
	}
	
	/**
	 * Copies an Intent extra to the clipboard under a label and confirms with a short toast.
	 */
	private void onCopyLink(AlertDialog dialog, View view) {
		dialog.dismiss();
		ClipboardManager clip = (ClipboardManager) context.getSystemService(stringDecrypt("", 48));
		ClipData clipData = ClipData.newPlainText(
				stringDecrypt("", 48),
				getIntent().getStringExtra(stringDecrypt("", 48)));
		clip.setPrimaryClip(clipData);
		Toast.makeText(context, stringDecrypt("", 48), Toast.LENGTH_SHORT).show();									   
	}
	
	/**
	 * Opens another details screen for the clicked entry and forwards the whole list, so the new
	 * screen draws its own related set.
	 */
	private void onOpenDetailsItem(View view, HashMap<String, Object> map, int position) {
		Intent i = new Intent(context, AppDetailsActivity.class);
		i.putExtra(stringDecrypt("", 48), String.valueOf(map.get(stringDecrypt("", 48))).replace(stringDecrypt("", 48), ""));
		i.putExtra(stringDecrypt("", 48), String.valueOf(map.get(stringDecrypt("", 48))));
		i.putExtra(stringDecrypt("", 48), String.valueOf(map.get(stringDecrypt("", 48))));
		i.putExtra(stringDecrypt("", 48), stringDecrypt("", 48) + map.get(stringDecrypt("", 48)));
		// Combines a piece cut from the current Intent's extra with a field of the clicked listmap
		// entry.
		i.putExtra(stringDecrypt("", 48), stringDecrypt("", 48) + StringUtils.substringBetween(getIntent().getStringExtra(stringDecrypt("", 48)), 
																								stringDecrypt("", 48), 
																								stringDecrypt("", 48))
																							+ stringDecrypt("", 48) 
																							+ listmap.get(position).get(stringDecrypt("", 48)));
		i.putExtra(stringDecrypt("", 48), new Gson().toJson(list));
		startActivity(i);
	}

	// Decodes an obfuscated hex string.
	public static String stringDecrypt(String s, int i) {
		try {
			int length = s.length() / 2;
			char[] chars = s.toCharArray();
			byte[] bytes = new byte[length];
			for (int j = 0; j < length; j++) {
				int pos = j * 2;
				int high = "".indexOf(chars[pos]) << 4;
				bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			byte key = (byte) (i ^ 0x46);
			byte value = (byte) (bytes[0] ^ 0x4f);
			bytes[0] = value;
			for (int j = 1; j < length; j++) {
				value = (byte) (value ^ bytes[j] ^ key);
				bytes[j] = value;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	// Entry points used by the listener classes.
	public static void handleBack(AppDetailsActivity activity, View view) {
		activity.onBackClicked(view);
	}

	public static void handleItemClick(AppDetailsActivity activity, View view, HashMap map, int i) {
		activity.onOpenDetailsItem(view, map, i);
	}

	public static void handleOpenLink(AppDetailsActivity activity, AlertDialog dialog, View view) {
		activity.onButtonClicked(dialog, view);
	}

	public static void handleDownload(AppDetailsActivity activity, AlertDialog dialog, View view) {
		activity.onConfirmDownload(dialog, view);
	}

	public static void handleShowOptions(AppDetailsActivity activity, View view) {
		activity.onShowOptions(view);
	}

	public static void handleCopyLink(AppDetailsActivity activity, AlertDialog dialog, View view) {
		activity.onCopyLink(dialog, view);
	}

	/** The download page request's callback; AppDetailsCallback reaches the screen through it. */
	public abstract class DetailsLoader extends ResponseCallback {
		public final AppDetailsActivity outer = AppDetailsActivity.this;

		DetailsLoader() {
			super(1);
		}
	}
}
