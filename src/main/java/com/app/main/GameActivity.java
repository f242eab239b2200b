/*
 * Shows a tabbed screen of game categories. initActivity fills the parallel titles and urls lists
 * and builds one GameFragment per url, with that url in the fragment's arguments. It hands the
 * fragments to a ViewPager2Adapter, and TabLayoutMediator labels each tab through setTabText at
 * the same index into titles, so both lists must stay the same length and in the same order. The
 * options menu adds one always-visible search item with id 0, which onOptionsItemSelected checks
 * to open GameSearchActivity.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.hmrjk.adapter.ViewPager2Adapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityGameBinding;
import com.app.media.fragment.GameFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏界面 Activity
 * 通过 ViewPager2 + TabLayout 在各分类标签页之间切换，菜单中的按钮打开搜索页面。
 */
public class GameActivity extends BaseActivity<ActivityGameBinding> {

/**
 * One fragment per entry of urls, in the same order; both the adapter and the offscreen page limit
 * read from this list.
 */
private List<Fragment> fragments = new ArrayList<>();
/**
 * Tab labels indexed by tab position; this list needs at least as many entries as fragments, or
 * titles.get in setTabText throws IndexOutOfBoundsException.
 */
private List<String> titles = new ArrayList<>();
private List<String> urls = new ArrayList<>();

/**
 * 点击返回按钮关闭当前页面
 *
 * @param _view 触发的 View
 */
private void onBackClick(View _view) {
// Uses the activity's standard back handling, so the toolbar arrow and the system back key behave
// the same.
onBackPressed();
}


/**
 * 配置 TabLayout 的每个标签，设置标签对应的标题文字
 *
 * @param tab TabLayout 标签对象
 * @param position 标签在列表中的位置索引
 */
private void setTabText(TabLayout.Tab tab, int position) {
// TabLayoutMediator calls this once for each page position from 0 to n-1 when attach runs; for
// example, the third tab reads titles.get(2).
tab.setText(titles.get(position));
}


public static String stringDecrypt(String data,int key){try{int len=data.length()/2;char[]chars=data.toCharArray();byte[]bytes=new byte[len];for(int i=0;i<len;i++){int j=i*2;bytes[i]=(byte)("".indexOf(chars[j])<<4|"".indexOf(chars[j+1]));}byte mask=(byte)(key^0x42);byte prev=(byte)(bytes[0]^0x67);bytes[0]=prev;for(int i=1;i<len;i++){byte cur=(byte)(prev^bytes[i]);cur^=mask;bytes[i]=cur;prev=cur;}return new String(bytes,"");}catch(Exception e){e.printStackTrace();}return "";}

/**
 * 初始化界面：
 * 1. 设置沉浸式状态栏
 * 2. 配置 Toolbar
 * 3. 为每个分类创建 Fragment 并绑定 ViewPager2
 * 4. 将 TabLayout 与 ViewPager2 关联
 *
 * @param bundle Bundle 参数
 */
@Override
@SuppressLint("ResourceAsColor")
public void initActivity(Bundle bundle) {

	// 配置沉浸式状态栏
	ImmersionBar immersionBar = ImmersionBar.with(this);
 // These calls only configure the ImmersionBar builder, with titleBar padding the toolbar below
 // the transparent status bar; nothing is applied until init runs at the end.
 immersionBar.transparentStatusBar();
 immersionBar.titleBar(binding.toolbar);
 immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
 immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
 immersionBar.init();

	// 设置 Toolbar 样式
	setSupportActionBar(binding.toolbar);
binding.ctl.setTitle(stringDecrypt("",58));

	// 返回按钮点击事件
	binding.toolbar.setNavigationOnClickListener(this::onBackClick);

	// 填充标签页标题和 urls 列表
	titles.add(stringDecrypt("",58));
	titles.add(stringDecrypt("",58));
	titles.add(stringDecrypt("",58));
	titles.add(stringDecrypt("",58));
	titles.add(stringDecrypt("",58));
	titles.add(stringDecrypt("",58));
	urls.add(stringDecrypt("",58));
	urls.add(stringDecrypt("",58));
	urls.add(stringDecrypt("",58));
	urls.add(stringDecrypt("",58));
	urls.add(stringDecrypt("",58));
	urls.add(stringDecrypt("",58));
// The loop bound comes from urls, so the page count equals the url count; six urls give six
// fragments at indices 0 to 5.
for (int i = 0; i < urls.size(); i++) {
		// 为每一项创建 GameFragment，并通过参数传入 urls 中对应的值
  Bundle bundle1 = new Bundle();
  // Each fragment gets its own Bundle, so the pages differ only by the url stored under this key.
  bundle1.putString(stringDecrypt("",58), urls.get(i));
  GameFragment fragment = new GameFragment();
  fragment.setArguments(bundle1);
  fragments.add(fragment);
   }
	// 初始化 ViewPager2 适配器
ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
 // A limit equal to the page count (6 here) keeps every page alive, so swiping never recreates a
 // fragment; ViewPager2 rejects 0, but the list is never empty at this point.
 binding.viewpager.setOffscreenPageLimit(fragments.size());
binding.viewpager.setAdapter(adapter);

	// 关联 TabLayout 和 ViewPager2
	new TabLayoutMediator(binding.tab, binding.viewpager, this::setTabText)
		.attach();
}

/**
 * 创建 Toolbar 菜单项（搜索按钮）
 */
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Id 0 is the value onOptionsItemSelected tests, and SHOW_AS_ACTION_ALWAYS keeps the icon in
	// the toolbar instead of the overflow menu.
	menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("",58)).setIcon(R.drawable.ic_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
return super.onCreateOptionsMenu(menu);
}
/**
 * 处理 Toolbar 菜单项点击事件
 * 搜索按钮点击后跳转到 GameSearchActivity
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Only the search item uses id 0; the toolbar's back arrow goes through the navigation
	// listener set in initActivity, not through this method.
	if (item.getItemId() == 0) {
		startActivity(new Intent(context, GameSearchActivity.class));
}
// The superclass still runs after the search is launched, so its return value decides whether the
// event counts as handled.
return super.onOptionsItemSelected(item);
}
}
