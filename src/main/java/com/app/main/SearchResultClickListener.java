package com.app.main;

import android.content.Intent;
import android.view.View;

import com.app.hmrjk.base.BaseAdapter;

import java.util.HashMap;

import common.StringUtils;

/**
 * Opens either the folder screen or the details screen for a search hit, depending on whether one
 * field of the clicked entry contains a marker.
 */
public final class SearchResultClickListener implements BaseAdapter.OnItemClickListener {

    public final LanzouSearchCallback helper;
    /**
     * Fixed when the listener is created and sent with the intent instead of the clicked row.
     */
    public final int position;

    @Override
    public final void onItemClick(View view, int row, Object item) {
        HashMap<String, Object> hit = (HashMap<String, Object>) item;
        // A missing field is tested as the text "null", which routes the click to the details
        // screen.
        boolean isFolder = String.valueOf(hit.get(LanzouSearchCallback.decryptString("285e474b"))).contains(LanzouSearchCallback.decryptString("ba3352201c4e10025e"));
        LanzouSearchCallback.SourcePageCallback pageCallback = helper.callback;
        if (isFolder) {
            Intent intent = new Intent(pageCallback.outer.context, LanzouFolderActivity.class);
            // Folder branch: the link is built from the activity URL after a replacement, plus the
            // id read from the clicked entry.
            intent.putExtra(LanzouSearchCallback.decryptString("29445d"), LanzouSearchCallback.decryptString("345f4347") + StringUtils.replace(SearchAppActivity.getUrl(pageCallback.outer), LanzouSearchCallback.decryptString("345f4347"), LanzouSearchCallback.decryptString("720e4f4101")) + LanzouSearchCallback.decryptString("720e4f4101") + hit.get(LanzouSearchCallback.decryptString("354e")));
            intent.putExtra(LanzouSearchCallback.decryptString("2c5c5f595e5e4542"), position);
            pageCallback.outer.startActivity(intent);
        } else {
            Intent intent = new Intent(pageCallback.outer.context, AppDetailsActivity.class);
            intent.putExtra(LanzouSearchCallback.decryptString("285e5e5b4a"), String.valueOf(hit.get(LanzouSearchCallback.decryptString("324c4f4b797d4e43"))).replace(LanzouSearchCallback.decryptString("720c5258"), ""));
            intent.putExtra(LanzouSearchCallback.decryptString("2f59505c"), String.valueOf(hit.get(LanzouSearchCallback.decryptString("2f59505c"))));
            intent.putExtra(LanzouSearchCallback.decryptString("285e474b"), String.valueOf(hit.get(LanzouSearchCallback.decryptString("285e474b"))));
            intent.putExtra(LanzouSearchCallback.decryptString("35474f4541"), LanzouSearchCallback.decryptString("345f4347400a564305474f4541081a5b4356564343020e4f410105474f45410905494f03") + hit.get(LanzouSearchCallback.decryptString("35494f")));
            // Details branch: the id is read from the activity's result list at the clicked row
            // rather than from the entry, so that list must match the adapter's order.
            intent.putExtra(LanzouSearchCallback.decryptString("29445d"), LanzouSearchCallback.decryptString("345f4347") + StringUtils.replace(SearchAppActivity.getUrl(pageCallback.outer), LanzouSearchCallback.decryptString("345f4347"), LanzouSearchCallback.decryptString("720e4f4101")) + LanzouSearchCallback.decryptString("720e4f4101") + ((HashMap) SearchAppActivity.getResultList(pageCallback.outer).get(row)).get(LanzouSearchCallback.decryptString("354e")));
            // Both branches send the constructor position, not the row.
            intent.putExtra(LanzouSearchCallback.decryptString("2c5c5f595e5e4542"), position);
            pageCallback.outer.startActivity(intent);
        }
    }

    public SearchResultClickListener(LanzouSearchCallback helper, int position) {
        this.helper = helper;
        this.position = position;
    }
}
