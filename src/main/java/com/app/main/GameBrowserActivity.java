/*
 * Shows one web page full screen. initActivity hides the system bars, builds an AgentWeb around a
 * new AgentWebView inside binding.web, and loads the address read from the launching Intent's
 * extra. Right after loading starts, the resulting WebView is tuned for pinch zoom and overview
 * layout. The later lifecycle methods share mAgentWeb: onBackPressed uses it to step back through
 * page history, and onDestroy destroys its WebView. Both of those methods rely on initActivity
 * having assigned mAgentWeb first.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityGameBrowserBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import theme.ThemeUtils;

/**
 * Game Browser Activity
 * 使用 AgentWeb 组件加载 Intent 传入的网页
 * 支持网页返回导航、沉浸式全屏
 */
public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {

	/**
	 * Assigned once in initActivity; every later method reaches the WebView through
	 * getWebCreator().getWebView().
	 */
	private AgentWeb mAgentWeb;

	// WebViewClient，未覆写任何方法
	private WebViewClient mWebViewClient = new WebViewClient() {

	};

	// WebChromeClient，接收网页标题变化回调
	private final WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public final void onReceivedTitle(WebView view, String title) {
   				// Only forwards to the superclass, so no page title is shown anywhere on this
   				// screen.
   				super.onReceivedTitle(view, title);
		}
};


public static String stringDecrypt(String data,int key){try{int len=data.length()/2;char[]chars=data.toCharArray();byte[]bytes=new byte[len];for(int i=0;i<len;i++){int j=i*2;bytes[i]=(byte)("".indexOf(chars[j])<<4|"".indexOf(chars[j+1]));}byte mask=(byte)(key^0x3a);byte prev=(byte)(bytes[0]^0x1c);bytes[0]=prev;for(int i=1;i<len;i++){byte cur=(byte)(prev^bytes[i]);cur^=mask;bytes[i]=cur;prev=cur;}return new String(bytes,"");}catch(Exception e){e.printStackTrace();}return "";}

/**
 * 初始化界面：
 * 1. 设置沉浸式全屏模式，隐藏系统状态栏和导航栏
 * 2. 创建 AgentWeb 实例并加载 Intent 中传入的地址
 * 3. 配置 WebView 缩放、宽视口等参数
 *
 * @param bundle Bundle 参数
 */
@Override
@SuppressLint("ResourceAsColor")
public void initActivity(Bundle bundle) {
	// 设置沉浸式全屏样式
	ImmersionBar immersionBar = ImmersionBar.with(this);
 immersionBar.transparentStatusBar();
 // ImmersionBar sets full-screen mode here, and the insets controller call below also hides the
 // status and navigation bars together.
 immersionBar.fullScreen(true);
 immersionBar.init();

	// 隐藏系统状态栏和导航栏，实现全屏浏览
	WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).hide(WindowInsetsCompat.Type.systemBars());

	// 使用 AgentWeb 加载网页
	mAgentWeb = AgentWeb.with((Activity) context).setAgentWebParent(binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(ThemeUtils.getColor(context,androidx.constraintlayout.widget.R.attr.colorPrimary,R.color.main)).

	setWebChromeClient(mWebChromeClient)
	 .setWebViewClient(mWebViewClient)
	 .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
	 .interceptUnkownUrl()
	 .setWebView(new AgentWebView(context))
	 .createAgentWeb()
	 .ready()
	 .go(getIntent().getStringExtra(stringDecrypt("",69)));

	// 配置 WebView：禁止过度滚动，开启双指缩放
    mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    // Pinch zoom is enabled, while the next line hides the on-screen zoom buttons.
    mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
    mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false);
    // Text autosizing together with a wide viewport and overview mode lets pages laid out for wide
    // screens fit the device width.
    mAgentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
    mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
    // Requests the smallest initial zoom, so together with overview mode the page first shows at
    // its full width.
    mAgentWeb.getWebCreator().getWebView().setInitialScale(1);
}

/**
 * 处理系统返回键事件：
 * 优先让 AgentWeb 处理网页历史回退，若无可后退则关闭 Activity
 */
@SuppressLint("MissingSuperCall")
@Override
public void onBackPressed() {
		// 检查网页是否可以后退
  if (mAgentWeb.back()) {
			// 网页内部后退
   mAgentWeb.getWebCreator().getWebView().goBack();
} else {
			// 没有可后退的网页历史，关闭当前 Activity
   finish();
	};
}

/**
 * Activity 销毁前释放 WebView 资源
 */
@Override
public void onDestroy() //系统销毁
{
						// The WebView is destroyed before super.onDestroy so its page and
						// resources are released while the activity is still set up.
						mAgentWeb.getWebCreator().getWebView().destroy();
	super.onDestroy();
}


}
