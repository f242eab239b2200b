/*
 * Binds list entries as a name and a content text, and on every bind applies theme colours from
 * ThemeUtils to the card background and both texts. setSelection records a selected index and
 * forces every row to rebind.
 */
package com.app.hmrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeUtils;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public SwitchListAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each position reports a distinct view type, while onCreateView ignores the type and
        // returns one binding class for all of them.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSwitchListBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemSwitchListBinding binding = (ItemSwitchListBinding) viewBinding;
        // 列表名称
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 115))));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 115))));
        // 属性变化
        binding.getRoot().setCardBackgroundColor(ThemeUtils.getColor(context, 2130903335, com.app.main.R.color.switch_card));
        binding.name.setTextColor(ThemeUtils.getColor(context, 2130903313, com.app.main.R.color.switch_text));
        binding.content.setTextColor(ThemeUtils.getColor(context, 2130903313, com.app.main.R.color.switch_text));
    }

    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[length];
            // Each pair of characters encodes one byte
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                data[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Key 115 is 0x73, so the mask is 0x73 ^ 0x2b = 0x58, while the first byte is XORed
            // with 0x19.
            byte mask = (byte) (key ^ 0x2b);
            byte last = (byte) (data[0] ^ 0x19);
            data[0] = last;
            // Every byte is chained with the previously decoded one
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ data[i] ^ mask);
                data[i] = last;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Starts at 0 and is only written by setSelection.
     */
    private int selected = 0;
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int selection) {
        selected = selection;
        // notifyDataSetChanged rebinds all rows, not just the old and new selection.
        notifyDataSetChanged();
    }

}
