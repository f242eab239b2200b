/*
 * Shows ten tool entries in a RecyclerView and opens a matching activity when one is tapped.
 * onInitView builds one HashMap per entry, holding three decoded strings and an icon drawable, and
 * passes the list to ToolAdapter with a ToolItemClickListener built on this fragment. Taps reach
 * handleItemClick through the static dispatchItemClick, which compares the entry's decoded name
 * with decoded constants. Every key, value and constant passes through stringDecrypt, which turns
 * character pairs into bytes and then unchains them with XOR.
 */
package com.app.media.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.main.R;
import com.app.main.BuyerWelfareActivity;
import com.app.main.GameActivity;
import com.app.main.MusicKgActivity;
import com.app.main.NewsActivity;
import com.app.main.QqBindingActivity;
import com.app.main.RandomBeautiesActivity;
import com.app.main.ShortVideoActivity;
import com.app.main.VideoParseActivity;
import com.app.hmrjk.adapter.ToolAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentToolBinding;
import com.app.main.ToolItemClickListener;
import com.app.movie.activity.MovieActivity;
import com.app.music.activity.MusicActivity;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {

    public AgentWeb mAgentWeb;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentToolBinding binding, FragmentActivity activity) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Calls run innermost first: the inner stringDecrypt yields the first key, each putDecoded
        // stores one decoded value and returns the next decoded key, and the outer put stores the
        // drawable under the last key, so each map ends with three strings and one icon. If two
        // decoded keys are equal, the later put overwrites the earlier one.
        map.put(putDecoded("", 85, map,
                putDecoded("", 85, map,
                putDecoded("", 85, map, stringDecrypt("", 85), "", 85), "", 85), "", 85),
                ContextCompat.getDrawable(context, R.drawable.ic_tool_0));
        list.add(map);
        HashMap<String, Object> map1 = new HashMap<String, Object>();
        map1.put(putDecoded("", 85, map1,
                putDecoded("", 85, map1,
                putDecoded("", 85, map1, stringDecrypt("", 85), "", 85), "", 85), "", 85),
                ContextCompat.getDrawable(context, R.drawable.ic_tool_1));
        list.add(map1);
        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put(putDecoded("", 85, map2,
                putDecoded("", 85, map2,
                putDecoded("", 85, map2, stringDecrypt("", 85), "", 85), "", 85), "", 85),
                ContextCompat.getDrawable(context, R.drawable.ic_tool_2));
        list.add(map2);
        HashMap<String, Object> map3 = new HashMap<String, Object>();
        map3.put(putDecoded("", 85, map3,
                putDecoded("", 85, map3,
                putDecoded("", 85, map3, stringDecrypt("", 85), "", 85), "", 85), "", 85),
                ContextCompat.getDrawable(context, R.drawable.ic_tool_3));
        list.add(map3);
        HashMap<String, Object> map4 = new HashMap<String, Object>();
        map4.put(putDecoded("", 85, map4,
                putDecoded("", 85, map4,
                putDecoded("", 85, map4, stringDecrypt("", 85), "", 85), "", 85), "", 85),
                ContextCompat.getDrawable(context, R.drawable.ic_tool_4));
        list.add(map4);
        HashMap<String, Object> map5 = new HashMap<String, Object>();
        map5.put(putDecoded("", 85, map5,
                putDecoded("", 85, map5,
                putDecoded("", 85, map5, stringDecrypt("", 85), "", 85), "", 85), "", 85),
                ContextCompat.getDrawable(context, R.drawable.ic_tool_5));
        list.add(map5);
        HashMap<String, Object> map6 = new HashMap<String, Object>();
        map6.put(putDecoded("", 85, map6,
                putDecoded("", 85, map6,
                putDecoded("", 85, map6, stringDecrypt("", 85), "", 85), "", 85), "", 85),
                ContextCompat.getDrawable(context, R.drawable.ic_tool_6));
        list.add(map6);
        HashMap<String, Object> map7 = new HashMap<String, Object>();
        map7.put(putDecoded("", 85, map7,
                putDecoded("", 85, map7,
                putDecoded("", 85, map7, stringDecrypt("", 85), "", 85), "", 85), "", 85),
                ContextCompat.getDrawable(context, R.drawable.ic_tool_7));
        list.add(map7);
        HashMap<String, Object> map8 = new HashMap<String, Object>();
        map8.put(putDecoded("", 85, map8,
                putDecoded("", 85, map8,
                putDecoded("", 85, map8, stringDecrypt("", 85), "", 85), "", 85), "", 85),
                ContextCompat.getDrawable(context, R.drawable.ic_tool_8));
        list.add(map8);
        HashMap<String, Object> map9 = new HashMap<String, Object>();
        map9.put(putDecoded("", 85, map9,
                putDecoded("", 85, map9,
                putDecoded("", 85, map9, stringDecrypt("", 85), "", 85), "", 85), "", 85),
                ContextCompat.getDrawable(context, R.drawable.ic_tool_9));
        list.add(map9);

        BaseAdapter adapter = new ToolAdapter(list);
        adapter.setOnItemClickListener(new ToolItemClickListener(1, this));
        // 设置缓存
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setAdapter(adapter);

    }

    /**
     * 列表项点击处理
     */
    private void handleItemClick(View view, HashMap map, int position) {
        // The name is read under a decoded key, and String.valueOf turns a missing entry into the
        // text null instead of throwing.
        String name = String.valueOf(map.get("" + stringDecrypt("", 85) + ""));
        // The checks are separate ifs, not else-if, so each one is tested on every tap, and a name
        // that matches none of them starts nothing.
        if (name.equals("" + stringDecrypt("", 85) + "")) {
            startActivity(new Intent(context, MusicActivity.class));
        }
        if (name.equals("" + stringDecrypt("", 85) + "")) {
            startActivity(new Intent(context, MusicKgActivity.class));
        }
        if (name.equals("" + stringDecrypt("", 85) + "")) {
            startActivity(new Intent(context, MovieActivity.class));
        }
        if (name.equals("" + stringDecrypt("", 85) + "")) {
            startActivity(new Intent(context, VideoParseActivity.class));
        }
        if (name.equals("" + stringDecrypt("", 85) + "")) {
            startActivity(new Intent(context, ShortVideoActivity.class));
        }
        if (name.equals("" + stringDecrypt("", 85) + "")) {
            startActivity(new Intent(context, NewsActivity.class));
        }
        if (name.equals("" + stringDecrypt("", 85) + "")) {
            startActivity(new Intent(context, BuyerWelfareActivity.class));
        }
        if (name.equals("" + stringDecrypt("", 85) + "")) {
            startActivity(new Intent(context, RandomBeautiesActivity.class));
        }
        if (name.equals("" + stringDecrypt("", 85) + "")) {
            startActivity(new Intent(context, QqBindingActivity.class));
        }
        if (name.equals("" + stringDecrypt("", 85) + "")) {
            startActivity(new Intent(context, GameActivity.class));
        }
    }

    /**
     * Nothing is deferred to lazy loading, because onInitView does all the setup.
     */
    @Override
    public void lazyLoad() {
    }


    /** Puts key with the decoded value into map and returns the next key, decoded, for a chained put. */
    private static String putDecoded(String value, int valueKey, HashMap map, String key, String nextKey, int nextKeyKey) {
        // The value is decoded with valueKey and the returned key with nextKeyKey, so each string
        // can carry its own key.
        map.put(key, stringDecrypt(value, valueKey));
        return stringDecrypt(nextKey, nextKeyKey);
    }

    //-::- 字符串解密
    public static String stringDecrypt(String str, int key) {
        try {
            // Two input characters make one byte. Each character is looked up in the table mi, and
            // its index gives a four-bit nibble, high nibble first.
            int n = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] lj = new byte[n];
            int i = 0;
            String mi = "";
            while (i < n) {
                lj[i] = (byte) ((mi.indexOf(chars[i * 2]) << 4)
                        | mi.indexOf(chars[i * 2 + 1]));
                i = i + 1;
            }
            // With key 85 (0x55), kl is 0x55 ^ 0x63 = 0x36.
            byte kl = (byte) (key ^ 0x63);
            // Only the first byte uses the fixed mask 0x7D, and its result seeds the chain held in
            // oj.
            byte oj = (byte) (lj[0] ^ 0x7D);
            lj[0] = oj;
            i = 1;
            // Each later output is the previous output XOR (input byte XOR kl), so bytes must be
            // decoded in order. Example with kl 0x36: lj[0]=0x10 gives 0x6D, then lj[1]=0x20 gives
            // 0x20^0x36=0x16 and 0x6D^0x16=0x7B.
            while (i < n) {
                int mj = lj[i];
                mj = mj ^ kl;
                oj = (byte) (oj ^ mj);
                lj[i] = oj;
                i = i + 1;
            }
            // The output bytes are turned into text with the charset named by the second argument.
            return new String(lj, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 供点击分发器调用
    public static void dispatchItemClick(ToolFragment fragment, View view, HashMap map, int position) {
        // Static so the click dispatcher can reach the private handler. View and position are
        // passed on, but handleItemClick reads only the map.
        fragment.handleItemClick(view, map, position);
    }
}
