/*
 * Runs a search screen where the user picks a category from a pop-up switch list, types a query,
 * and gets a tabbed ViewPager2 of result fragments for that category. Each time the category or
 * query changes, switchTab clears the shared titles and fragments lists, refills them in matching
 * order, and attaches a new adapter and TabLayoutMediator. The tab-title callbacks read titles by
 * position. The text watcher and the IME search action keep the tab row and the pager in step with
 * whether the query is empty. Back presses go to the web sniffing page's history before the
 * activity closes, and onDestroy tears down that page's WebView.
 */
package com.app.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.SwitchListAdapter;
import com.app.hmrjk.adapter.ViewPager2Adapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivitySearchBinding;
import com.app.media.fragment.HcWallFragment;
import com.app.media.fragment.HlxAppFragment;
import com.app.media.fragment.HlxSqAppFragment;
import com.app.media.fragment.MusicOneFragment;
import com.app.media.fragment.MusicTwoFragment;
import com.app.media.fragment.SniffAudioFragment;
import com.app.media.fragment.SniffImageFragment;
import com.app.media.fragment.SniffVideoFragment;
import com.app.media.fragment.SniffWebFragment;
import com.app.media.fragment.StickerFragment;
import com.app.media.fragment.VxatAppFragment;
import com.app.media.fragment.WallFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.StringUtils;

/**
 * Screen controller bound through ActivitySearchBinding. Every UI change goes through the
 * inherited binding field, so it must be set before initActivity runs.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Pages for the selected category. The same list object is handed to each new
     * ViewPager2Adapter and is cleared at the start of every switchTab call.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels kept parallel to fragments by index. The setTabTitle callbacks call
     * titles.get(position), so every branch must add exactly as many titles as fragments.
     */
    private final List<String> titles = new ArrayList<>();

    /**
     * Set only when the first category branch of switchTab runs, and never reset to null
     * afterwards. onBackPressed and onDestroy both test it before reaching into its mAgentWeb.
     */
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;

    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;

    public StickerFragment stickerFragment;
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;

    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status-bar text and navigation icons are used unless uiMode equals exactly 33,
        // which is UI_MODE_NIGHT_YES (32) combined with UI_MODE_TYPE_NORMAL (1).
        ImmersionBar.with(SearchActivity.this)
                .transparentBar()
                .statusBarColor(R.color.white)
                .transparentNavigationBar()
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        // Called on every edit. It relabels searchText from the decoded strings, and when the
        // field becomes empty it also collapses the results.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            // Same chained-XOR decoding as stringDecrypt, with its own fixed keys
            public String decryptText(String enc) {
                try {
                    final int len = enc.length() / 2;
                    char[] ca = enc.toCharArray();
                    final byte[] data = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int pos = i * 2;
                        // Each pair of input characters becomes one byte. The position of the
                        // first character in the lookup string gives the high four bits, and the
                        // position of the second gives the low four bits.
                        int high = "".indexOf(ca[pos]) << 4;
                        data[i] = (byte) ("".indexOf(ca[pos + 1]) | high);
                    }
                    final byte key = (byte) 120;
                    // The first byte is XORed with a fixed constant. Each later byte is XORed with
                    // the previous decoded byte and the key, so decoding must run front to back.
                    // For example, raw bytes {0x71, 0x79} decode to {0x00, 0x00 ^ 0x79 ^ 0x78 =
                    // 0x01}.
                    byte last = (byte) (data[0] ^ 0x71);
                    data[0] = last;
                    for (int i = 1; i < len; i++) {
                        last = (byte) (last ^ data[i] ^ key);
                        data[i] = last;
                    }
                    // Input shorter than two characters gives len 0, so data[0] throws. That, like
                    // any bad charset name, is caught and turned into an empty result.
                    return new String(data, "");
                } catch (final Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    binding.searchText.setText(decryptText(""));
                    // beginDelayedTransition has to be called before the visibility changes so it
                    // can record the starting layout and animate the appBarLayout toward the new
                    // one.
                    TransitionManager.beginDelayedTransition(binding.appBarLayout, new AutoTransition());
                    binding.tabs.setVisibility(View.GONE);
                    binding.viewpager.setVisibility(View.GONE);
                } else {
                    binding.searchText.setText(decryptText(""));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // There are three parallel label arrays of six entries each. Entry i of every array goes
        // into the i-th map of the switch list.
        String[] name1 = {stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42),};
        String[] name2 = {stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42),};
        String[] name3 = {stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42),};
        ArrayList<HashMap<String, Object>> listMap = new ArrayList<>();
        // The bound of 6 must match the length of each name array, or name1[i] throws or some
        // entries are skipped.
        for (int i = 0; i < 6; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 42), name1[i]);
            map.put(stringDecrypt("", 42), name2[i]);
            map.put(stringDecrypt("", 42), name3[i]);
            listMap.add(map);
        }
        SwitchListAdapter adapter = new SwitchListAdapter(listMap);
        // The adapter hands back the clicked item as Object, and it is cast back to the HashMap
        // built above.
        adapter.setOnItemClickListener((view, position, value) -> onSwitchItemClick(adapter, view, (HashMap<String, Object>) value, position));
        binding.switchRv.setAdapter(adapter);

        binding.switchLayout.setOnClickListener(this::onSwitchCloseClick);
        binding.switchButton.setOnClickListener(this::onSwitchClick);
        binding.searchText.setOnClickListener(this::onSearchClick);
        // The IME search key starts a search only when the searchText label is non-empty.
        // Returning true consumes the search action even when nothing happens, while other actions
        // return false and keep their default handling.
        binding.searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    // The service name comes from a decoded string and is cast to
                    // InputMethodManager. The keyboard is hidden only if the manager reports it is
                    // active.
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 42));
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    binding.tabs.setVisibility(View.VISIBLE);
                    switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
                }
                return true;
            }
            return false;
        });
        // The first build uses the current switch label and query. With an empty query, switchTab
        // just hides the tabs and the pager.
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        initData();
    }

    private void initData() {
    }

    @Override
    public void onBackPressed() {
        // The && chain checks the null case before mAgentWeb is touched. Web history is consulted
        // only for that category's first page. Otherwise, including when back() returns false, the
        // activity finishes.
        if (binding.switchButton.getText().equals(stringDecrypt("", 42)) && sniffWebFragment != null && binding.viewpager.getCurrentItem() == 0 && sniffWebFragment.mAgentWeb.back()) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().goBack();
        } else finish();
    }

    private void onSearchClick(View view) {
        // searchText serves two roles. When its label equals the decoded string and is non-empty,
        // a click runs the search. Any other label makes the click act like a back press.
        if (binding.searchText.getText().equals(stringDecrypt("", 42))) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 42));
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
            }
        } else onBackPressed();
    }

    /**
     * Hides the keyboard, shows the overlay, and passes the button and card to swapVisibility in
     * that order. onSwitchCloseClick passes the same two views in reverse.
     */
    private void onSwitchClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 42));
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE);
        StringUtils.swapVisibility(binding.getRoot(), binding.switchButton, binding.switchCard);
    }

    private void onSwitchCloseClick(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        StringUtils.swapVisibility(binding.getRoot(), binding.switchCard, binding.switchButton);
    }

    /**
     * Closes the panel and updates the button text, the field hint and the adapter selection from
     * the picked map. It then rebuilds the pages with the map's category value and the current
     * query.
     */
    private void onSwitchItemClick(SwitchListAdapter adapter, View view, HashMap<String, Object> value, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        StringUtils.swapVisibility(binding.getRoot(), binding.switchCard, binding.switchButton);
        binding.switchButton.setText(String.valueOf(value.get(stringDecrypt("", 42))));
        binding.searchEdit.setHint(String.valueOf(value.get(stringDecrypt("", 42))));
        adapter.setSelection(position);
        switchTab(String.valueOf(value.get(stringDecrypt("", 42))), String.valueOf(binding.searchEdit.getText()));
    }

    /**
     * Here s is the category label and t is the query. The category is matched against the decoded
     * labels in four separate if blocks. A label that matches none leaves both lists empty and
     * sets no new adapter.
     */
    private void switchTab(String s, String t) {
        titles.clear();
        fragments.clear();
        if (TextUtils.isEmpty(t)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
            if (s.equals(stringDecrypt("", 42))) {
                titles.add(stringDecrypt("", 42));
                titles.add(stringDecrypt("", 42));
                titles.add(stringDecrypt("", 42));
                titles.add(stringDecrypt("", 42));
                // Only the web page receives the query. The image, video and audio pages are built
                // without it.
                sniffWebFragment = new SniffWebFragment(t);
                sniffImageFragment = new SniffImageFragment();
                sniffVideoFragment = new SniffVideoFragment();
                sniffAudioFragment = new SniffAudioFragment();
                fragments.add(sniffWebFragment);
                fragments.add(sniffImageFragment);
                fragments.add(sniffVideoFragment);
                fragments.add(sniffAudioFragment);
                ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter(SearchActivity.this, fragments);
                // Setting the offscreen limit to the page count keeps every page alive, for
                // example all four here, so switching tabs does not recreate them.
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPagerAdapter);
                // Swiping is disabled for this category only. The other branches set it back to
                // true because the same ViewPager2 is reused across categories.
                binding.viewpager.setUserInputEnabled(false);
                new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitleFirst).attach();
            }
            if (s.equals(stringDecrypt("", 42))) {
                titles.add(stringDecrypt("", 42));
                titles.add(stringDecrypt("", 42));
                musicOneFragment = new MusicOneFragment(t);
                musicTwoFragment = new MusicTwoFragment(t);
                fragments.add(musicOneFragment);
                fragments.add(musicTwoFragment);
                ViewPager2Adapter viewPagerAdapterMu = new ViewPager2Adapter(SearchActivity.this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPagerAdapterMu);
                binding.viewpager.setUserInputEnabled(true);
                new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitleSecond).attach();
            }
            if (s.equals(stringDecrypt("", 42))) {
                titles.add(stringDecrypt("", 42));
                titles.add(stringDecrypt("", 42));
                titles.add(stringDecrypt("", 42));
                // The two wall pages share the query and differ only in the boolean flag.
                wallFragment1 = new WallFragment(t, false);
                wallFragment2 = new WallFragment(t, true);
                stickerFragment = new StickerFragment(t);
                fragments.add(wallFragment1);
                fragments.add(wallFragment2);
                fragments.add(stickerFragment);
                // The fourth title and HcWallFragment are appended together, which keeps the lists
                // aligned at four titles and four fragments.
                titles.add(stringDecrypt("", 42));
                fragments.add(new HcWallFragment(t));
                ViewPager2Adapter viewPagerAdapterMu = new ViewPager2Adapter(SearchActivity.this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPagerAdapterMu);
                binding.viewpager.setUserInputEnabled(true);
                new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitleThird).attach();
            }
            if (s.equals(stringDecrypt("", 42))) {
                titles.add(stringDecrypt("", 42));
                titles.add(stringDecrypt("", 42));
                titles.add(stringDecrypt("", 42));
                vxatAppFragment = new VxatAppFragment(t);
                hlxAppFragment = new HlxAppFragment(t);
                hlxSqAppFragment = new HlxSqAppFragment(t);
                fragments.add(vxatAppFragment);
                fragments.add(hlxAppFragment);
                fragments.add(hlxSqAppFragment);
                ViewPager2Adapter viewPagerAdapterMu = new ViewPager2Adapter(SearchActivity.this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPagerAdapterMu);
                binding.viewpager.setUserInputEnabled(true);
                new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitleFourth).attach();
            }
        }
    }

    /**
     * All four title callbacks have the same body. A position past the end of titles would throw
     * IndexOutOfBoundsException.
     */
    private void setTabTitleFirst(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void setTabTitleSecond(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void setTabTitleThird(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void setTabTitleFourth(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy whenever the sniffing category was
        // opened at any point, even if another category is showing now.
        if (sniffWebFragment != null) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }

    /**
     * Exposes the inherited binding field through a public getter.
     */
    public ActivitySearchBinding getBinding() {
        return binding;
    }

    // Decodes pairs of characters into bytes, then undoes a chained XOR keyed by seed
    public static String stringDecrypt(String enc, int seed) {
        try {
            final int len = enc.length() / 2;
            char[] ca = enc.toCharArray();
            final byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(ca[pos]) << 4;
                data[i] = (byte) ("".indexOf(ca[pos + 1]) | high);
            }
            // The key is derived from seed. Every call in this class passes 42, which gives 42 ^
            // 0x5c = 0x76 (118).
            final byte key = (byte) (seed ^ 0x5c);
            byte last = (byte) (data[0] ^ 0x2b);
            data[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ data[i] ^ key);
                data[i] = last;
            }
            return new String(data, "");
        } catch (final Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each static method forwards to the private instance method of the same name, with the
     * activity passed in explicitly.
     */
    public static void onSwitchCloseClick(SearchActivity activity, View view) {
        activity.onSwitchCloseClick(view);
    }

    public static void onSearchClick(SearchActivity activity, View view) {
        activity.onSearchClick(view);
    }

    public static void onSwitchClick(SearchActivity activity, View view) {
        activity.onSwitchClick(view);
    }

    public static void setTabTitleFirst(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleFirst(tab, position);
    }

    public static void setTabTitleSecond(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleSecond(tab, position);
    }

    public static void setTabTitleThird(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleThird(tab, position);
    }
}
