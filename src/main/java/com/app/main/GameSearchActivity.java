/*
 * Searches for games by loading a results page in an HtmlWebView created in code and scraping the
 * HTML it returns. onSearchClick shows a loading dialog and starts the load, with the typed
 * keyword appended to a fixed prefix. The web view's callback, onHtmlReceived, moves parsing to a
 * background thread, where parseHtml cuts each result into a HashMap. The finished list replaces
 * listmap on the main thread, and showResults binds it to a three-column staggered grid. Tapping a
 * result builds an address from that entry and opens GameBrowserActivity. listmap is only ever
 * replaced, never edited in place.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.GameAdapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityGameSearchBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.StringUtils;
import web.HtmlWebView;

/**
 * 游戏搜索界面
 * 输入关键词后由 WebView 加载页面，解析回传的 HTML 并以列表展示
 */
public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {

// 加载页面并回传 HTML 内容的 WebView
private HtmlWebView _webView;

// 存放搜索结果的列表数据源
private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();

/**
 * 点击返回按钮关闭当前页面
 *
 * @param _view 触发的 View
 */
private void onBackClick(View _view) {
// Uses the activity's standard back handling, so the toolbar arrow behaves like the system back
// key.
onBackPressed();
}


/**
 * 点击搜索按钮时执行：
 * 1. 验证输入框内容是否为空
 * 2. 为空则在输入框显示错误提示
 * 3. 不为空时展示加载对话框并加载拼接了关键词的地址
 *
 * @param _view 触发的 View
 */
private void onSearchClick(View _view) {
	// Only an empty field counts as missing; whitespace-only text, such as two spaces, is sent as
	// the keyword.
	if (!String.valueOf(binding.textInputEditText1.getText()).isEmpty()) {
		// 显示加载动画
		StringUtils.showLoading(context);
		// The keyword is appended as typed to the prefix from stringDecrypt, and the loading
		// dialog shown above stays up until parseHtml dismisses it when HTML comes back.
		_webView.loadUrl(stringDecrypt("",122).concat(String.valueOf(binding.textInputEditText1.getText())));
	}else{
// The error stays enabled until the text watcher disables it on the next edit.
binding.textInputLayout1.setErrorEnabled(true);
		// 输入为空，显示提示信息
		binding.textInputLayout1.setError(stringDecrypt("",122));
}
}


/**
 * RecyclerView 列表项点击回调
 * 取出该项数据拼接为参数，跳转到游戏浏览页面
 *
 * @param view 点击的列表项 View
 * @param item 该列表项对应的数据
 * @param position 列表项的位置索引
 */
private void onItemClick(View view, int position, HashMap item) {
			// GameBrowserActivity opens the address held in an Intent extra; here that value is a
			// fixed prefix followed by one field of the tapped entry.
			Intent intent = new Intent();
			// The entry is looked up in listmap by position instead of through the item argument,
			// so listmap must still be the list the adapter was built from.
			intent.putExtra(stringDecrypt("",122), stringDecrypt("",122)+listmap.get(position).get(stringDecrypt("",122)));
			intent.setClass(context, GameBrowserActivity.class);
			startActivity(intent);
}


/**
 * 将搜索结果数据绑定到 RecyclerView
 * 创建适配器，设置列表项点击监听，使用自动过渡动画刷新列表
 */
private void showResults() {
// A new adapter is built for every set of results, so old results are dropped rather than merged.
final GameAdapter gameAdapter = new GameAdapter(listmap);
			gameAdapter.setOnItemClickListener(this::onItemClick);

			// The transition must begin before the layout manager and adapter change, so
			// AutoTransition can animate from the old layout to the new one.
			TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
			// 设置三列瀑布流布局
			binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
			binding.rv.setAdapter(gameAdapter);
}


/**
 * 解析 WebView 回传的 HTML：
 * 1. 关闭加载对话框
 * 2. 解析 HTML 内容，提取列表数据
 * 3. 将数据封装为 HashMap 插入到新列表中
 * 4. 切换到主线程以新列表替换 listmap 并刷新 RecyclerView
 *
 * @param html WebView 回传的 HTML 内容
 */
private void parseHtml(String html) {
// Dismissed before parsing, so the dialog closes even when parsing throws.
StringUtils.loadingDialog.dismiss();
// Any exception while cutting up the page is only printed; listmap and the grid then keep the
// previous results.
try {
// Filled locally and published in a single assignment on the main thread, so the adapter never
// sees a half-filled list.
ArrayList<HashMap<String, Object>> list = new ArrayList<>();
// The page is narrowed twice between pairs of markers down to the results block, which is then
// split into one string per result; split takes a regular expression, and a block with no
// separator yields a single entry.
for (String entry : StringUtils.substringBetween(StringUtils.substringBetween(html, stringDecrypt("",122), stringDecrypt("",122)), stringDecrypt("",122), stringDecrypt("",122)).split(stringDecrypt("",122))) {
HashMap<String, Object> map = new HashMap<>();
// Each result becomes one HashMap with three fields, each cut from the entry between fixed
// markers; the second field also has one substring replaced.
map.put(stringDecrypt("",122), StringUtils.substringBetween(entry, stringDecrypt("",122), stringDecrypt("",122)));
map.put(stringDecrypt("",122), StringUtils.substringBetween(StringUtils.substringBetween(entry, stringDecrypt("",122), stringDecrypt("",122)), stringDecrypt("",122), stringDecrypt("",122)).replace(stringDecrypt("",122), stringDecrypt("",122)));
map.put(stringDecrypt("",122), StringUtils.substringBetween(StringUtils.substringBetween(entry, stringDecrypt("",122), stringDecrypt("",122)), stringDecrypt("",122), stringDecrypt("",122)));
list.add(map);
}
// RecyclerView and transitions must be touched on the main thread, so the list swap and the
// rebinding are posted there.
runOnUiThread(() -> {
listmap = list;
showResults();
});
} catch (Exception e) {
e.printStackTrace();
}
}


/**
 * WebView 回传 HTML 内容的回调
 * 在单线程执行器中解析 HTML，避免阻塞主线程
 *
 * @param html 回传的 HTML 内容
 * @return true 表示事件已处理
 */
private boolean onHtmlReceived(String html) {
			// Each callback creates its own single-thread executor, and shutdown lets the one
			// queued parse finish before the thread ends, so repeated searches each get a
			// short-lived thread.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.execute(() -> parseHtml(html));
			executor.shutdown();
// Returns true to the HtmlWebView callback right away, before parsing has finished.
return true;
}


public static String stringDecrypt(String data,int key){try{int len=data.length()/2;char[]chars=data.toCharArray();byte[]bytes=new byte[len];for(int i=0;i<len;i++){int j=i*2;bytes[i]=(byte)("".indexOf(chars[j])<<4|"".indexOf(chars[j+1]));}byte mask=(byte)(key^0x77);byte prev=(byte)(bytes[0]^1);bytes[0]=prev;for(int i=1;i<len;i++){byte cur=(byte)(prev^bytes[i]);cur^=mask;bytes[i]=cur;prev=cur;}return new String(bytes,"");}catch(Exception e){e.printStackTrace();}return "";}

/**
 * 初始化搜索界面：
 * 1. 设置沉浸式状态栏和 Toolbar
 * 2. 设置 RecyclerView 的内边距以适配系统导航栏
 * 3. 配置搜索输入框的监听器（文本变化时清除错误）
 * 4. 设置 FAB 浮动按钮点击事件
 * 5. 配置 WebView 的 HTML 内容回调
 *
 * @param bundle Bundle 参数
 */
@Override
@SuppressLint("ResourceAsColor")
public void initActivity(Bundle bundle) {
	// 设置沉浸式状态栏
	ImmersionBar immersionBar = ImmersionBar.with(this);
 // Same setup as the other screens: a transparent status bar with the toolbar padded below it,
 // applied only when init runs.
 immersionBar.transparentStatusBar();
 immersionBar.titleBar(binding.toolbar);
 immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
 immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
 immersionBar.init();

	// 为 RecyclerView 设置窗口内边距监听，底部增加导航栏高度
	ViewCompat.setOnApplyWindowInsetsListener(binding.rv, new OnApplyWindowInsetsListener() {
	 // Padding is 15dp on the sides, 41dp on top and 15dp plus the system bars' bottom inset at
	 // the bottom; if dp2px gives 45px for 15dp and the bar is 48px, the bottom padding is 93px.
	 // Returning CONSUMED keeps the insets from reaching child views.
	 @NonNull
	 @Override public WindowInsetsCompat onApplyWindowInsets( @NonNull  View _view, @NonNull WindowInsetsCompat _insets) { int bottomInset = _insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom ; _view.setPadding(StringUtils.dp2px(context, (float)(15)), StringUtils.dp2px(context, (float)(41)), StringUtils.dp2px(context, (float)(15)), StringUtils.dp2px(context, (float)(15)) + bottomInset); return WindowInsetsCompat.CONSUMED; } 	});

	// 设置 Toolbar 样式
	setSupportActionBar(binding.toolbar);
binding.ctl.setTitle(stringDecrypt("",122));

	// 返回按钮点击事件
	binding.toolbar.setNavigationOnClickListener(this::onBackClick);

	// 初始化 WebView
	_webView = new HtmlWebView(this);
	// A cache of 9999 item views keeps bound result cells instead of rebinding them while
	// scrolling.
	binding.rv.setItemViewCacheSize(9999);

	// 监听搜索框文本变化，当用户开始输入时清除之前的错误提示
	binding.textInputEditText1.addTextChangedListener(new TextWatcher() {

					@Override
					public final void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {

									}

					@Override
					public final void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {

										// Disabling the error hides the message set by
										// onSearchClick as soon as the text changes.
										binding.textInputLayout1.setErrorEnabled(false);
					}

					@Override
					public final void afterTextChanged(Editable _param1) {

					}
				});

	// 点击 FAB 执行搜索
	binding.fab.setOnClickListener(this::onSearchClick);

	// 设置 WebView 的 HTML 内容回调，在后台解析结果
	_webView.setHtmlCallback(this::onHtmlReceived);
}




/**
 * Static entry points that take the activity explicitly and forward to its private instance
 * methods.
 */
public static void onGameItemClick(GameSearchActivity activity, View view, HashMap item, int position) {
	activity.onItemClick(view, position, item);
}

/**
 * Parses on the caller's thread, and the results are still posted to the main thread.
 */
public static void parseHtml(GameSearchActivity activity, String html) {
	activity.parseHtml(html);
}

public static void startSearch(GameSearchActivity activity) {
	// Only rebinds the current listmap through showResults; it does not load a page.
	activity.showResults();
}
}
