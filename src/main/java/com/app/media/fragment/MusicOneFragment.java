/*
 * Shows a paged list of songs found for a search query and plays a chosen song in a bottom-sheet
 * dialog with a progress slider. A refresh fetches page 0 and installs a new adapter. A load-more
 * fetches the next page, appends it to the same list and tells the existing adapter which rows
 * were inserted. playMusic fetches a track's details, opens the dialog and hands the returned
 * address to the single MediaPlayer the fragment owns. Once posted, a Runnable on the handler
 * moves the slider every second. Static accessors and dispatch methods give the outside listener
 * classes access to this private state and to the refresh, load-more and play steps.
 */
package com.app.media.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.main.R;
import com.app.main.ActionDispatcher;
import com.app.main.BottomSheetClickListener;
import com.app.hmrjk.adapter.MusicOneAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.DialogMusicPlayBinding;
import com.app.hmrjk.databinding.FragmentMusicOneBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listener.CompletionListener;
import listener.DialogDismissListener;
import com.app.main.DialogShowListener;
import listener.LoadMoreListener;
import listener.PlayerPreparedListener;
import listener.RefreshListener;
import net.DownloadRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.AppActivityRef;
import util.UrlBuilder;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {

    /**
     * Search term put into the list URLs and into a play request header; it stays null after the
     * no-argument constructor until refresh sets it, and Java string concatenation would then
     * insert the text "null".
     */
    private String query;

    /**
     * One player is reused for every track: created in onInitView, reset before each new source
     * and released in onDestroyView, so it is only usable between those two calls.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Points at the slider of the most recently opened play dialog; it is null until playMusic or
     * setSeekBar assigns it.
     */
    private Slider seekBar;

    /**
     * Rows shown by the adapter. Refresh replaces this reference with a new list, while load more
     * appends to it in place rather than swapping it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the last page parsed by load more; its size gives the count of rows to report as
     * inserted.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * Zero-based page number sent in the list URL; refresh sets it to 0, load more raises it
     * before sending and lowers it again on failure.
     */
    private int pageIndex = 0;
    /**
     * When false, the progress loop keeps running but leaves the slider value alone; other code
     * toggles it through setTracking.
     */
    private boolean tracking = true;

    /**
     * Bound to the looper of the thread that constructs the fragment, so the progress Runnable
     * runs on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());

    /**
     * Reposts itself every 1000 ms whether or not the player is playing, so it only stops when
     * onDestroyView removes it. The position is in milliseconds: at 83500 ms the slider is set to
     * 83500.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While paused or stopped, the slider keeps its last value and the loop simply waits
            // for the next tick.
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();

                if (tracking) {
                    seekBar.setValue((int) currentPosition);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * No-argument constructor so the framework can recreate the fragment; query then stays null
     * until refresh is called.
     */
    public MusicOneFragment() {}

    public MusicOneFragment(String query) {
        this.query = query;
    }

    @Override
    public void lazyLoad() {
        // Only starts the refresh layout's refresh; the network fetch runs from the refresh
        // listener set in onInitView.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMusicOneBinding binding, FragmentActivity mActivity) {
        // The large cache keeps item views bound instead of recycling them; load more later sets
        // the cache to the list size.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(new RefreshListener(1, this, binding));
        binding.srl.setOnLoadMoreListener(new LoadMoreListener(1, this, binding));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks are removed before release because calling isPlaying on a released
        // MediaPlayer throws IllegalStateException.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    /**
     * Replaces the search term and reloads from page 0 through the refresh listener.
     */
    public void refresh(String query) {
        this.query = query;
        binding.srl.autoRefresh();
    }

    /**
     * Sends the page-0 request. On success it marks the refresh done, parses the response into a
     * map and converts the value under a decoded key into the row list. It then animates in a
     * fresh adapter. Bad JSON or a missing value only prints the stack trace, after the indicator
     * has already been finished as successful.
     */
    private void refreshData(FragmentMusicOneBinding pageBinding, RefreshLayout refreshLayout) {
        pageIndex = 0;
        DownloadRequest request = new DownloadRequest();
        request.url = stringDecrypt("", 36) + pageIndex + stringDecrypt("", 36) + query + stringDecrypt("", 36);
        request.build().enqueue(new MusicOneListCallback(this) {
            @Override
            public void onSuccess(int i, Object result) {
                String ref = (String) result;
                pageBinding.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> _hashMap = new Gson().fromJson(ref, new RefreshResponseType().getType());
                    // The toJson/fromJson round trip turns Gson's generic parsed value into the
                    // declared list-of-maps type.
                    listmap = new Gson().fromJson(new Gson().toJson(_hashMap.get(decodeRefreshKey(""))), new RefreshListType().getType());

                    // Started before setAdapter so the swap of adapters is animated.
                    TransitionManager.beginDelayedTransition(pageBinding.rv, new AutoTransition());

                    BaseAdapter adapter = new MusicOneAdapter(listmap);

                    // A new adapter is built on each refresh, so its click listener has to be
                    // attached again each time.
                    adapter.setOnItemClickListener(new ActionDispatcher(1, this));
                    pageBinding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure the list and adapter are left as they were; only the indicator is
                // finished as failed.
                pageBinding.getRoot().finishRefresh(false);
            }
        });
    }

    private void loadMoreData(FragmentMusicOneBinding pageBinding, RefreshLayout refreshLayout) {
        // Raised before the request: after a refresh at page 0, the first load more asks for page
        // 1.
        pageIndex++;
        DownloadRequest request = new DownloadRequest();
        request.url = stringDecrypt("", 36) + pageIndex + stringDecrypt("", 36) + query + stringDecrypt("", 36);
        request.build().enqueue(new AppActivityRef(1) {
            @Override
            public void onSuccess(int i, Object result) {
                String ref = (String) result;
                pageBinding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> _hashMap = new Gson().fromJson(ref, new LoadMoreResponseType().getType());
                    // The same round trip as in refresh, but the key comes from decodeConstant.
                    morelistmap = new Gson().fromJson(new Gson().toJson(_hashMap.get(decodeConstant())), new LoadMoreListType().getType());
                    // Appends to the existing list instead of replacing it, so rows loaded earlier
                    // stay in place.
                    listmap.addAll(morelistmap);

                    pageBinding.rv.setItemViewCacheSize(listmap.size());
                    // The insert range starts at the old size. For example, 20 rows plus 20 new
                    // ones make 40, and 20 rows are reported from position 20. If no adapter is
                    // set yet, requireNonNull throws and the catch below handles it after the rows
                    // were already appended.
                    Objects.requireNonNull(pageBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                // Undoes the increment so the next attempt asks for the same page.
                pageIndex--;
                pageBinding.getRoot().finishLoadMore(false);
            }
        });
    }

    /**
     * Fetches one track's details. The URL is built from a field of the clicked row, and the two
     * headers are the device's default WebView user agent and a value ending in the current query.
     * The shared UrlBuilder dialog is dismissed on both outcomes.
     */
    private void playMusic(HashMap<String, Object> item) {
        DownloadRequest request = new DownloadRequest();
        request.url = stringDecrypt("", 36) + item.get(stringDecrypt("", 36))
            + stringDecrypt("", 36);

        request.addHeader(stringDecrypt("", 36),
                WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("", 36),
                stringDecrypt("", 36) + query);

        request.build().enqueue(new MusicOnePlayCallback(this) {
            @Override
            public void onSuccess(int i, Object result) {
                String html = (String) result;
                // Dismissed before parsing, so it also closes when the response cannot be parsed.
                UrlBuilder.dialog.dismiss();
                try {
                    HashMap<String, Object> _hashMap = new Gson().fromJson(html, new PlayResponseType().getType());

                    DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                    BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                    dialog.setContentView(binding.getRoot());

                    // 设置dialog监听
                    dialog.setOnShowListener(new DialogShowListener(this, dialog, binding, 0));
                    dialog.setOnDismissListener(new DialogDismissListener(0, this));

                    dialog.show();
                    // Set after show, because the dialog's window is used here only once it is
                    // showing.
                    dialog.getWindow().setWindowAnimations(R.style.DialogAnimationTransparent);

                    UrlBuilder.show(context, binding.getRoot(), 24, 24, 0, 0);
                    // Title and subtitle come from the clicked row, not from the play response.
                    binding.title.setText(String.valueOf(item.get(decodeString(""))));
                    binding.subTitle.setText(String.valueOf(item.get(decodeString(""))));

                    // Repointing the field makes the progress loop move this dialog's slider
                    // instead of a previous one.
                    seekBar = binding.seekbar;

                    try {
                        // reset returns the player to the idle state from any earlier track;
                        // setDataSource outside that state throws IllegalStateException.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(String.valueOf(_hashMap.get(decodeString(""))));
                        // prepareAsync returns at once, and the listeners are attached right after
                        // it on the same thread.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(0, this));
                        mediaPlayer.setOnCompletionListener(new CompletionListener(dialog, 0));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    binding.button1.setOnClickListener(new BottomSheetClickListener(dialog, 1));

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                UrlBuilder.dialog.dismiss();
            }
        });
    }

    /**
     * The count is read as milliseconds since the epoch and formatted with a decoded pattern in
     * the default time zone.
     */
    private String formatTime(int time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(stringDecrypt("", 36));
        return format.format(date);
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String s, int key) {
        try {
            // Each pair of characters forms one byte: the index of the first character in the
            // lookup string gives the high four bits and the second gives the low four. A trailing
            // odd character is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With the key 36 passed everywhere in this class, the mask is 0x24 ^ 0x18 = 0x3C.
            byte mask = (byte) (key ^ 0x18);
            // The first byte is unmasked with a fixed constant. Each later byte is XORed with the
            // previous decoded byte and the mask, so every byte depends on all the bytes before
            // it. Empty input fails at index 0 and returns the empty string through the catch.
            byte current = (byte) (bytes[0] ^ 0x4f);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the fixed 7-byte key of the load-more response.
    private static String decodeConstant() {
        try {
            // Reads exactly 14 characters into 7 bytes, using a fixed mask of 91 and a first-byte
            // constant of 0x65 instead of a key.
            char[] chars = "".toCharArray();
            byte[] bytes = new byte[7];
            for (int i = 0; i < 7; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 91;
            byte current = (byte) (bytes[0] ^ 0x65);
            bytes[0] = current;
            for (int i = 1; i < 7; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the keys used by the play response.
    private static String decodeString(String s) {
        try {
            // Same pair-to-byte step as stringDecrypt, with a fixed mask of 17 and a first-byte
            // constant of 0x34.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 17;
            byte current = (byte) (bytes[0] ^ 0x34);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the keys used by the refresh response.
    private static String decodeRefreshKey(String s) {
        try {
            // Same pair-to-byte step, with a fixed mask of 82 and a first-byte constant of 0x36.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 82;
            byte current = (byte) (bytes[0] ^ 0x36);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The static accessors return the live fields, not copies, so callers share state with the
     * fragment.
     */
    public static Handler getHandler(MusicOneFragment fragment) {
        return fragment.handler;
    }

    public static ArrayList getListmap(MusicOneFragment fragment) {
        return fragment.listmap;
    }

    public static void setTracking(MusicOneFragment fragment, boolean tracking) {
        fragment.tracking = tracking;
    }

    public static Runnable getRunnable(MusicOneFragment fragment) {
        return fragment.runnable;
    }

    public static void setSeekBar(MusicOneFragment fragment, Slider seekBar) {
        fragment.seekBar = seekBar;
    }

    public static MediaPlayer getMediaPlayer(MusicOneFragment fragment) {
        return fragment.mediaPlayer;
    }

    /**
     * Replaces the page list whose size load more uses to report inserted rows.
     */
    public static void setMorelistmap(MusicOneFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    public static String getFormattedTime(MusicOneFragment fragment, int time) {
        return fragment.formatTime(time);
    }

    /**
     * Lets an outside listener run the private refresh with the binding and layout it holds.
     */
    public static void dispatchRefresh(MusicOneFragment fragment, FragmentMusicOneBinding binding,
            SmartRefreshLayout layout) {
        fragment.refreshData(binding, layout);
    }

    public static boolean isTracking(MusicOneFragment fragment) {
        return fragment.tracking;
    }

    /**
     * Swapping this reference does not change an adapter that was built with the earlier list.
     */
    public static void setListmap(MusicOneFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void dispatchLoadMore(MusicOneFragment fragment, FragmentMusicOneBinding binding,
            RefreshLayout layout) {
        fragment.loadMoreData(binding, layout);
    }

    public static ArrayList getMorelistmap(MusicOneFragment fragment) {
        return fragment.morelistmap;
    }

    /**
     * Takes a raw map, which playMusic uses as the clicked row for the URL field and the dialog
     * titles.
     */
    public static void dispatchPlayMusic(MusicOneFragment fragment, HashMap map) {
        fragment.playMusic(map);
    }

    public static Slider getSeekBar(MusicOneFragment fragment) {
        return fragment.seekBar;
    }

}
