/*
 * Runs a splash screen that downloads and decrypts a remote configuration, spreads it into static
 * lists that other screens read, then counts down before opening MainActivity. initActivity shows
 * a loading dialog and requests the first source URL, and the InnerTask callback takes over from
 * there. On success the callback fills the static fields, shows the splash picture and text, and
 * starts the timer, whose task lowers duration once a second and launches MainActivity when it
 * falls below one. On a network or parse failure the callback raises tries, closes the app at
 * five, or else offers a dialog for choosing another source. Static accessors that take the
 * instance give the callback the instance's timer, dialog and counters.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityFirstBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import com.google.gson.JsonSyntaxException;

import com.app.main.StorageDirs;
import codec.ConfigCipher;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.gson.Gson;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {

	/**
	 * The whole decrypted configuration map. It is static so it outlives this activity, and each
	 * successful response replaces it rather than merging into it.
	 */
	public static HashMap<String, Object> config = new HashMap<>();
	/**
	 * Each of these lists is rebuilt in onSuccess from one entry of config. They stay at their
	 * previous contents until a response parses.
	 */
	public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> movies = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
	public static ArrayList<String> hotTools = new ArrayList<>();

	/**
	 * Seconds left on the countdown. It starts at 5, but onSuccess overwrites it with a value from
	 * config before the timer is scheduled.
	 */
	private int duration = 5;
	/**
	 * One Timer per activity. It is cancelled both when the countdown ends and in onDestroy, and a
	 * cancelled Timer cannot schedule again.
	 */
	private Timer timer = new Timer();
	/**
	 * Runs on the Timer's thread, so all view work is posted with runOnUiThread. Example with
	 * duration 3: the ticks show 2, 1 and 0, and the fourth tick sees 0 below 1 and opens
	 * MainActivity, about four seconds after scheduling.
	 */
	private TimerTask timerTask =
			new TimerTask() {
				@Override
				@SuppressLint("")
				public final void run() {
					runOnUiThread(
							() -> {
								if (getDuration(FirstActivity.this) < 1) {
									SketchwareUtil.showMessage(
											getApplicationContext(),
											getString(R.string.StringRes_FirstActivity_512));
									// Cancelling before leaving stops any later tick from starting
									// MainActivity a second time.
									timer.cancel();
									startActivity(new Intent(getApplicationContext(), MainActivity.class));
									finish();
								} else {
									setDuration(FirstActivity.this, getDuration(FirstActivity.this) - 1);

									binding
											.materialbutton1
											.setText(String.valueOf((long) (getDuration(FirstActivity.this))));
								}
							});
				}
			};
	/**
	 * Five source addresses. initActivity tries index 0 first, and showSourceDialog lets the user
	 * pick any of the five.
	 */
	private String[] urls = {
		stringDecrypt("", 116),
		stringDecrypt("", 116),
		stringDecrypt("", 116),
		stringDecrypt("", 116),
		stringDecrypt("", 116)
	};
	/**
	 * Six labels, but showSourceDialog copies only the first five, one for each entry of urls.
	 */
	private String[] titles = {
		stringDecrypt("", 116), 
		stringDecrypt("", 116),
		stringDecrypt("", 116), 
		stringDecrypt("", 116), 
		stringDecrypt("", 116),
		stringDecrypt("", 116)
	};

	/**
	 * Styles the system bars and cards, then shows the loading dialog before sending the request,
	 * because both callbacks dismiss that dialog.
	 */
	@Override
	public void initActivity(Bundle savedInstanceState) {
		
		com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		MaterialButton skipButton = binding.materialbutton1;
		if (skipButton != null) {
			// Pushes the skip button below the status bar, since the bar is made transparent and
			// the layout draws under it.
			immersionBar.titleBarMarginTop(skipButton);
		}
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.transparentNavigationBar();
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		Net.StringUtils.setCorners(context, binding.cardOne, 18, 18, 0, 0);
		Net.StringUtils.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
		showLoadingDialog(context);
		makeHttpRequest(urls[0]);
	}

	@Override
	public void onDestroy() {
		// Stops a pending tick from opening MainActivity after this screen has been destroyed.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Sends the request asynchronously, so results arrive only through onSuccess or onFailure.
	 * Choosing a new source from the dialog calls this method again without showing the loading
	 * dialog again.
	 */
	public void makeHttpRequest(String url) {
		Api.HttpRequest request = new Api.HttpRequest();
		request.url = url;
		request.build().enqueue(new InnerTask() {
			@Override
			public void onSuccess(int responseCode, Object result) {
				String response = (String) result;
				// The dialog is dismissed before parsing, so it is gone on the error path too.
				getLoadDialog(FirstActivity.this).dismiss();
				try {
					// Wrapped response: unwrap the nested objects before decoding the config
					if (response.contains(decodeString(""))) {
						// A wrapped body holds the ciphertext three objects deep. Each level is
						// written back to JSON and parsed again as a map to reach the next.
						HashMap<String, Object> map = new Gson().fromJson(response, new MapTypeToken6().getType());
						HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new MapTypeTokenThird().getType());
						HashMap<String, Object> map2 = new Gson().fromJson(new Gson().toJson(map1.get(decodeString(""))), new MapTypeToken3().getType());
						config = new Gson().fromJson(ConfigCipher.decrypt(String.valueOf(map2.get(decodeString(""))), decodeString(""), decodeString("")), new ConfigTypeToken().getType());
					} else {
						// An unwrapped body is taken to be ciphertext as a whole, with surrounding
						// whitespace removed first.
						config = new Gson().fromJson(ConfigCipher.decrypt(response.trim(), decodeString(""), decodeString("")), new MapTypeToken4().getType());
					}
					// Writing each entry back to JSON and reading it again turns Gson's generic
					// map values into typed lists of maps. If a later step throws, the lists
					// assigned before it keep their new values.
					inform = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new InformTypeToken().getType());
					fourItem = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new FourItemTypeToken().getType());
					task = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new TaskTypeToken().getType());
					atlas_api = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new AtlasApiTypeToken().getType());
					banner = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new BannerTypeToken().getType());
					app_top = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new AppTopTypeToken().getType());
					lanzou = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new LanzouTypeToken().getType());
					shortvideo_api = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new ShortVideoApiTypeToken().getType());
					movies = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new MoviesTypeToken().getType());
					movies_api = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new MoviesApiTypeToken().getType());
					homeTools = new Gson().fromJson(new Gson().toJson(config.get(decodeString(""))), new HomeToolsTypeToken().getType());
					// Animates the changes that follow, the image, name and date, over 400 ms.
					TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400L));
					Glide.with(context).load(String.valueOf(config.get(decodeString("")))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
					binding.image.setOnClickListener(new ImageClickListener(0, this));
					binding.name.setText(String.valueOf(config.get(decodeString(""))));
					binding.date.setText(String.valueOf(config.get(decodeString(""))));
					// A countdown value that is not an integer throws NumberFormatException, which
					// the catch below counts as a failed try.
					setDuration(FirstActivity.this, Integer.parseInt(String.valueOf(config.get(decodeString("")))));
					// The first tick comes one second after scheduling and then one follows every
					// second.
					getTimer(FirstActivity.this).schedule(getTimerTask(FirstActivity.this), 1000, 1000);
					binding.materialbutton1.setOnClickListener(new MainClickListener(1, this));
				} catch (JsonSyntaxException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
					e.printStackTrace();
					// After five failures give up, else let the user pick another source
					setTries(FirstActivity.this, getTries(FirstActivity.this) + 1);
					if (getTries(FirstActivity.this) >= 5) {
						getLoadDialog(FirstActivity.this).dismiss();
						finishAffinity();
						
					} else {
						getLoadDialog(FirstActivity.this).dismiss();
						showSourceDialog(getTries(FirstActivity.this));
					}
				}
			}

			@Override
			public void onFailure(Exception e) {
				// tries is also set to the chosen index in showSourceDialog, so the limit depends
				// on that index. Example: a failure takes tries from 0 to 1, the user picks index
				// 3, and a second failure brings it to 4. A third failure reaches 5 and closes the
				// app.
				setTries(FirstActivity.this, getTries(FirstActivity.this) + 1);
				if (getTries(FirstActivity.this) >= 5) {
					getLoadDialog(FirstActivity.this).dismiss();
					finishAffinity();
					
				} else {
					getLoadDialog(FirstActivity.this).dismiss();
					showSourceDialog(getTries(FirstActivity.this));
				}
			}

			// Reads two hex characters per byte and ignores an odd trailing character. It then
			// runs the XOR chain with 84 on the first byte and key 73 on the rest. Any exception
			// is printed and yields an empty string.
			private String decodeString(String src) {
				try {
					int length = src.length() / 2;
					char[] hexChars = src.toCharArray();
					byte[] buffer = new byte[length];

					for (int i = 0; i < length; i++) {
						int pos = i * 2;
						buffer[i] = (byte) (("".indexOf(hexChars[pos]) << 4) | "".indexOf(hexChars[pos + 1]));
					}

					// Each byte is XOR-chained with the previous decoded byte and the key
					byte key = (byte) 73 ;
					byte previousByte = (byte) (buffer[0] ^ 84 );
					buffer[0] = previousByte;

					for (int j = 1; j < length; j++) {
						byte currentByte = buffer[j];
						buffer[j] = (byte) (currentByte ^ previousByte ^ key);
						previousByte = buffer[j]; // Update previous byte for next iteration
					}

					byte[] text = buffer;
					return new String(text, "");
				} catch (Exception exception) {
					exception.printStackTrace();
					return "";
				}
			}
		});
	}

	/**
	 * Created by showLoadingDialog and null before it runs. The callbacks reach it through
	 * getLoadDialog.
	 */
	private AlertDialog loadDialog;

	private void showLoadingDialog(Context context) {
		try {
			((InputMethodManager) context.getSystemService(stringDecrypt("", 116)))
					.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}

		loadDialog = new MaterialAlertDialogBuilder(context).create();
		View inflate = View.inflate(context, R.layout.dialog_loading, null);
		loadDialog.setView(inflate);
		loadDialog.setCancelable(false);
		loadDialog.show();
		Objects.requireNonNull(loadDialog.getWindow())
				.setBackgroundDrawable(
						new ColorDrawable(Color.parseColor(stringDecrypt("", 116))));

		WindowManager.LayoutParams lp = loadDialog.getWindow().getAttributes();
		// Both sides use the screen width, so the dialog is square. Dividing first truncates: at
		// 1080 px, 1080 / 5 * 3 = 648.
		lp.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
		lp.height = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
		lp.dimAmount = 0.6f;
		loadDialog.getWindow().setAttributes(lp);
		loadDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
	}

	/**
	 * Uses the same hex-and-XOR-chain scheme as decodeString, but the first byte is masked with 7
	 * and the key is number XOR 6. For 116 the key is 114. Any exception yields an empty string.
	 */
	public static String stringDecrypt(String src, int number) {
		try {
			int length = src.length() / 2;
			char[] hexChars = src.toCharArray();
			byte[] buffer = new byte[length];
			
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				buffer[i] = (byte) (("".indexOf(hexChars[pos]) << 4) | "".indexOf(hexChars[pos + 1]));
			}
			
			// Each byte is XOR-chained with the previous decoded byte and the key
			byte key = (byte) (number ^ 6);
			byte previousByte = (byte) (buffer[0] ^ 7 );
			buffer[0] = previousByte;
			
			for (int j = 1; j < length; j++) {
				byte currentByte = buffer[j];
				buffer[j] = (byte) (currentByte ^ previousByte ^ key);
				previousByte = buffer[j]; // Update previous byte for next iteration 
			}
			
			byte[] text = buffer;
			return new String(text, "");
		} catch (Exception exception) {
			exception.printStackTrace();
			return "";
		}
	}

	private final int MAX_TRIES = 5;

	/**
	 * position preselects a list item, so the positive button normally has a checked source.
	 * Confirming requests that URL and stores the index in tries, while the negative button closes
	 * every activity of the task. The dialog cannot be cancelled.
	 */
	private void showSourceDialog(int position) {
		String[] items = new String[5];
		String[] _urls = new String[5];

		for (int i = 0; i < 5; i++) {
			items[i] = titles[i];
			_urls[i] = urls[i];
		}

		AlertDialog dialog =
				new MaterialAlertDialogBuilder(context)
						.setPositiveButton(
								stringDecrypt("", 116),
								(DialogInterface _dialog, int which) -> {
									// An index of -1 means no item is checked, and in that case
									// the dialog just closes with no new request.
									if (((AlertDialog) _dialog).getListView().getCheckedItemPosition() != -1) {
										makeHttpRequest(
												_urls[((AlertDialog) _dialog).getListView().getCheckedItemPosition()]);
										tries = ((AlertDialog) _dialog).getListView().getCheckedItemPosition();
									}
								})
						.setNegativeButton(
								stringDecrypt("", 116),
								(DialogInterface _dialog, int which) -> {
									finishAffinity();
								})
						.setSingleChoiceItems(items, position, null)
						.setCancelable(false)
						.create();
		dialog.setTitle(stringDecrypt("", 116));
		dialog.show();

		WindowManager.LayoutParams params =
				Objects.requireNonNull(dialog.getWindow()).getAttributes();
		// The dialog takes nine tenths of the screen width, for example 1080 / 10 * 9 = 972 px.
		params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
	}

	/**
	 * Counts failures, but the source dialog overwrites it with the chosen list index.
	 */
	private int tries = 0;

	public FirstActivity() {}

	public static int getDuration(FirstActivity instance) { return instance.duration; }

	public static void setDuration(FirstActivity instance, int value) { instance.duration = value; }

	public static TimerTask getTimerTask(FirstActivity instance) {
		return instance.timerTask;
	}

	public static AlertDialog getLoadDialog(FirstActivity instance) {
		return instance.loadDialog;
	}

	public static void showSourceDialogFor(FirstActivity instance, int position) {
		instance.showSourceDialog(position);
	}

	public static void setTries(FirstActivity instance, int value) {
		instance.tries = value;
	}

	public static Timer getTimer(FirstActivity instance) { return instance.timer; }

	public static int getTries(FirstActivity instance) { return instance.tries; }

	/** The config request's callback; the skip button and the splash picture reach the screen through it. */
	public abstract class InnerTask extends Net.ResponseCallback {
		/**
		 * Gives code holding the callback a reference to the activity that created it.
		 */
		public final FirstActivity outer = FirstActivity.this;

		InnerTask() {
			super(1);
		}
	}
}
