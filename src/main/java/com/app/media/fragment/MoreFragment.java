/*
 * Builds the fourth tab, which has up to three link rows filled from FirstActivity.fourItem, a row
 * showing the size of the app's cache directory, a downloads row and an invite row. Each row gets
 * a listener object built from a number and this fragment. The public static on…Click methods take
 * the fragment as an argument and act on it. Clearing the cache empties Glide's memory cache and
 * the cache directory, then recomputes the size shown on the row.
 */
package com.app.media.fragment;

import static util.AppUtils.decryptString;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentFourBinding;
import com.app.main.BrowserActivity;
import com.app.main.ButtonClickListener;
import com.app.main.ClickDispatcher;
import com.app.main.DownActivity;
import com.app.main.FirstActivity;
import com.app.main.FragmentClickListener;
import com.app.main.MainClickListener;
import com.app.main.MenuClickListener;
import com.app.main.MenuClickListener2;
import com.app.main.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;

import util.AppUtils;

/** MainActivity's fourth tab: the links of FirstActivity.fourItem, cache, downloads and invite. */
public class MoreFragment extends BaseFragment<FragmentFourBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentFourBinding binding, FragmentActivity activity) {
        // The rows map in order to fourItem indexes 0, 1 and 2. With two entries, for example,
        // itemFour is hidden rather than read past the end of the list.
        TextView[] items = {binding.itemOne, binding.itemTwo, binding.itemFour};
        for (int i = 0; i < items.length; i++) {
            if (i < FirstActivity.fourItem.size()) {
                items[i].setText(String.valueOf(FirstActivity.fourItem.get(i).get(decryptString(""))));
            } else {
                items[i].setVisibility(View.GONE);
            }
        }
        // The listeners are set even on hidden rows, but a GONE view takes no taps, so only rows
        // with an entry can reach openItem.
        binding.itemOne.setOnClickListener(new MenuClickListener(4, this));
        binding.itemTwo.setOnClickListener(new ButtonClickListener(3, this));
        binding.itemFour.setOnClickListener(new MainClickListener(4, this));
        binding.clearCache.setOnClickListener(new ClickDispatcher(3, this));
        binding.download.setOnClickListener(new MenuClickListener2(6, this));
        binding.invite.setOnClickListener(new FragmentClickListener(3, this));
        // Walks the whole cache tree on the calling thread to get the size it shows.
        showCacheSize();
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * index must be below fourItem.size(). The click methods pass 0, 1 and 2 to match the rows.
     * String.valueOf turns a missing value into the text "null" rather than a null extra.
     */
    private void openItem(int index) {
        HashMap<String, Object> map = FirstActivity.fourItem.get(index);
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(decryptString(""), String.valueOf(map.get(decryptString(""))));
        intent.putExtra(decryptString(""), String.valueOf(map.get(decryptString(""))));
        startActivity(intent);
    }

    private void showCacheSize() {
        // The formatted byte count is passed as the format argument of the clear_cache string
        // resource.
        binding.clearCache.setText(getString(R.string.clear_cache, AppUtils.formatSize(size(context.getCacheDir()))));
    }

    /**
     * Sums recursively. A file adds its own length and a directory adds nothing itself. listFiles
     * is null for a plain file or an unreadable directory, which ends the recursion. Example: a
     * directory holding files of 100 and 250 bytes and a subdirectory with a 50-byte file gives
     * 0+100+250+(0+50) = 400.
     */
    private static long size(File file) {
        long n = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) n += size(child);
        }
        return n;
    }

    /**
     * Depth first: each child is emptied before it is deleted, because File.delete fails on a
     * non-empty directory. The directory passed in is kept, and failed deletes are ignored.
     */
    private static void clear(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                clear(child);
                child.delete();
            }
        }
    }

    public static void onItemOneClick(MoreFragment fragment, View view) {
        fragment.openItem(0);
    }

    public static void onItemTwoClick(MoreFragment fragment, View view) {
        fragment.openItem(1);
    }

    public static void onItemFourClick(MoreFragment fragment, View view) {
        fragment.openItem(2);
    }

    public static void onClearCacheClick(MoreFragment fragment, View view) {
        // Glide requires clearMemory to run on the main thread, which is where this click handler
        // runs.
        Glide.get(fragment.context).clearMemory();
        clear(fragment.context.getCacheDir());
        // Re-walks the directory after deleting, so the label also counts anything that could not
        // be removed.
        fragment.showCacheSize();
    }

    public static void onDownloadClick(MoreFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.context, DownActivity.class));
    }

    public static void onInviteClick(MoreFragment fragment, View view) {
        // Shares plain text taken from FirstActivity.config. createChooser with a null title
        // always shows the app picker, even if the user has set a default.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(FirstActivity.config.get(decryptString(""))));
        fragment.startActivity(Intent.createChooser(intent, null));
    }
}
