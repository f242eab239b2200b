/*
 * Shows a paged list fetched over HTTP in a pull-to-refresh RecyclerView, and also holds a
 * MediaPlayer and a task that moves a slider. A pull down, or lazyLoad through autoRefresh, runs
 * refreshData: it resets pageOffset to 0, requests the base URL plus the url given to the
 * constructor, takes one list out of the JSON reply and installs a new adapter. A pull up runs
 * loadMore, which moves pageOffset forward by 20, requests the next page and appends it to
 * listmap. Request URLs and JSON keys are built at runtime by XOR-chain decoders.
 */
package com.app.media.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.HlxSqAppAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import callback.AppActivityRef;
import http.DownloadRequest;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class HlxSqAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /**
     * Rows currently shown: refreshData replaces this list and loadMore appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the last page loaded by loadMore, so that its size gives the range of inserted
     * rows.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * URL suffix passed to the constructor and appended to every request URL.
     */
    private String string;
    /**
     * Item offset of the last requested page, moved in steps of 20; set to 0 by refreshData and
     * moved back when a load fails.
     */
    private int pageOffset = 0;

    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    /**
     * While false, the runnable leaves the slider alone, so a value set by the user is not
     * overwritten.
     */
    private boolean seekEnabled = true;
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Once posted, it posts itself again every 1000 ms whether or not the player is playing, so it
     * runs until it is removed from the handler; the slider value is the playback position in
     * milliseconds, cast to int.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (seekEnabled) {
                    seekBar.setValue((int) currentPosition);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Treats the millisecond count as a Date and formats it with a pattern built by stringDecrypt.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat(stringDecrypt("",54));
        return dateFormat.format(date);
    }
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // A very large cache keeps item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        // 初始化MediaPlayer
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshLayout -> {
            refreshData(binding, refreshLayout);
        });

        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            loadMore(binding, refreshLayout);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mediaPlayer.release();
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, so the first load also goes
        // through refreshData.
        binding.srl.autoRefresh();
    }

    private void refreshData(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // Reset before the request, so later loadMore calls count again from the first page.
        pageOffset = 0;
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.url = stringDecrypt("", 54) + string;
        downloadRequest.getCall().enqueue(new AppActivityRef(1) {
            @Override
            public void onSuccess(int code, Object response) {
                String string = (String) response;
                // The refresh indicator is stopped before parsing, so it stops even when parsing
                // throws below.
                binding.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> _httpMap = new Gson()
                            .fromJson(string, new MapTypeTokenSeven().getType());
                    // The value under the decoded key is a plain Object, so it is turned back into
                    // JSON and parsed again as a typed list of maps.
                    listmap = new Gson().fromJson(new Gson().toJson(_httpMap.get(decrypt())), new ListMapTypeTokenTen().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // Each refresh builds a new adapter; loadMore later notifies whatever adapter
                    // this step installed.
                    BaseAdapter adapter = new HlxSqAppAdapter(listmap);
                    adapter.setOnItemClickListener((v, position, hashMap) -> {

                    });
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                binding.getRoot().finishRefresh(false);
            }

            // Turns 10 hex characters into 5 bytes, XORs the first byte with 0x37 and each later
            // byte with the previous decoded byte and 0x48; the result is the JSON key of the
            // list.
            public static String decrypt() {
                try {
                    char[] encodedHex = "".toCharArray();
                    byte[] encryptedBytes = new byte[5];
                    for (int i = 0; i < encryptedBytes.length; i++) {
                        // 从十六进制字符串中解码字节
                        encryptedBytes[i] = (byte) (("".indexOf(encodedHex[i * 2]) << 4)
                                | "".indexOf(encodedHex[i * 2 + 1]));
                    }
                    byte XOR_KEY = (byte) 0x48;
                    // 执行解密操作
                    byte prev = (byte) (encryptedBytes[0] ^ 0x37);
                    encryptedBytes[0] = prev;
                    for (int i = 1; i < encryptedBytes.length; i++) {
                        // 执行解密操作
                        byte decryptedByte = (byte) (prev ^ encryptedBytes[i] ^ XOR_KEY);
                        encryptedBytes[i] = decryptedByte;
                        prev = decryptedByte;
                    }
                    return new String(encryptedBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    private void loadMore(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // Moved forward before the request: after a refresh the first load asks for offset 20 and
        // the second for 40.
        pageOffset = pageOffset + 20;
        DownloadRequest downloadRequest = new DownloadRequest();
        // The offset sits between two decoded URL segments, and the constructor's suffix comes
        // last.
        downloadRequest.url = stringDecrypt("", 54) + pageOffset + stringDecrypt("", 54) + string;
        downloadRequest.getCall().enqueue(new AppActivityRef(1) {
            @Override
            public void onSuccess(int code, Object response) {
                String string = (String) response;
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> _httpMap = new Gson()
                            .fromJson(string, new MapTypeTokenEight().getType());
                    morelistmap = new Gson().fromJson(new Gson()
                            .toJson(_httpMap.get(decrypt())), new ListMapTypeTokenNine().getType());
                    listmap.addAll(morelistmap);
                    // Cache size grows with the list, so every loaded row keeps its view.
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // The start index is the old size, for example 20 rows plus 20 new gives 40
                    // rows, inserted from 20 with a count of 20; requireNonNull throws when no
                    // refresh has set an adapter yet, and that exception is caught below.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Same scheme as the refresh decoder, with 0x5C for the first byte and 0x2A as the
            // chain key.
            public static String decrypt() {
                try {
                    char[] encodedHex = "".toCharArray();
                    byte[] encryptedBytes = new byte[5];
                    for (int i = 0; i < encryptedBytes.length; i++) {
                        // 从十六进制字符串中解码字节
                        encryptedBytes[i] = (byte) (("".indexOf(encodedHex[i * 2]) << 4)
                                | "".indexOf(encodedHex[i * 2 + 1]));
                    }
                    byte XOR_KEY = (byte) 0x2A;
                    // 执行解密操作
                    byte prev = (byte) (encryptedBytes[0] ^ 0x5C);
                    encryptedBytes[0] = prev;
                    for (int i = 1; i < encryptedBytes.length; i++) {
                        // 执行解密操作
                        byte decryptedByte = (byte) (prev ^ encryptedBytes[i] ^ XOR_KEY);
                        encryptedBytes[i] = decryptedByte;
                        prev = decryptedByte;
                    }
                    return new String(encryptedBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // Moves the offset back, so the next pull asks for the same page again: a failed
                // request for 40 leaves 20, and the retry asks for 40.
                pageOffset = pageOffset - 20;
                binding.getRoot().finishLoadMore(false);
            }

        });
    }

    public HlxSqAppFragment() {}

    /**
     * Stores the URL suffix used by both requests.
     */
    public HlxSqAppFragment(String url) {
        this.string = url;
    }

    /**
     * Reads str as hex pairs, high nibble first, into bytes; the first byte is XORed with 0x73 and
     * each later byte with the previous decoded byte and with number XOR 0x45. Any exception is
     * printed and an empty string is returned.
     */
    public static String stringDecrypt(String str, int number) {
        try {
            int len = str.length() / 2;
            char[] encodedHex = str.toCharArray();
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < encryptedBytes.length; i++) {
                // 从十六进制字符串中解码字节
                encryptedBytes[i] = (byte) (("".indexOf(encodedHex[i * 2]) << 4)
                        | "".indexOf(encodedHex[i * 2 + 1]));
            }
            // For number 54 (0x36) the key is 0x36 ^ 0x45 = 0x73.
            byte XOR_KEY = (byte) (number ^ 0x45);
            // 从前向后，逐字节解密
            byte prev = (byte) (encryptedBytes[0] ^ 0x73);
            encryptedBytes[0] = prev;
            for (int i = 1; i < encryptedBytes.length; i++) {
                byte decryptedByte = (byte) (prev ^ encryptedBytes[i] ^ XOR_KEY);
                encryptedBytes[i] = decryptedByte;
                prev = decryptedByte;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Lets code outside the class start the private page load on a given fragment.
     */
    public static void loadMore(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        fragment.loadMore(binding, refreshLayout);
    }
}
