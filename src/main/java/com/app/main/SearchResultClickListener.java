package com.app.main;

import android.content.Context;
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
     * Fixed when the listener is created and sent with the intent instead of the clicked row p.
     */
    public final int position;

    @Override
    public final void onItemClick(View v, int p, Object o) {
        HashMap<String, Object> responseOuterId = (HashMap<String, Object>) o;
        // A missing field is tested as the text "null", which routes the click to the details
        // screen.
        boolean containy = String.valueOf(responseOuterId.get(LanzouSearchCallback.decryptString("285e474b"))).contains(LanzouSearchCallback.decryptString("ba3352201c4e10025e"));
        LanzouSearchCallback.SourcePageCallback header = helper.callback;
        if (containy) {
            Intent intent = new Intent(header.outer.context, LanzouFolderActivity.class);
            Context context = header.outer.context;
            // Folder branch: the link is built from the activity URL after a replacement, plus the
            // id read from the clicked entry o.
            intent.putExtra(LanzouSearchCallback.decryptString("29445d"), LanzouSearchCallback.decryptString("345f4347") + StringUtils.replace(SearchAppActivity.getUrl(header.outer), LanzouSearchCallback.decryptString("345f4347"), LanzouSearchCallback.decryptString("720e4f4101")) + LanzouSearchCallback.decryptString("720e4f4101") + responseOuterId.get(LanzouSearchCallback.decryptString("354e")));
            intent.putExtra(LanzouSearchCallback.decryptString("2c5c5f595e5e4542"), SearchResultClickListener.this.position);
            header.outer.startActivity(intent);
        } else {
            Intent intent = new Intent(header.outer.context, AppDetailsActivity.class);
            intent.putExtra(LanzouSearchCallback.decryptString("285e5e5b4a"), String.valueOf(responseOuterId.get(LanzouSearchCallback.decryptString("324c4f4b797d4e43"))).replace(LanzouSearchCallback.decryptString("720c5258"), ""));
            intent.putExtra(LanzouSearchCallback.decryptString("2f59505c"), String.valueOf(responseOuterId.get(LanzouSearchCallback.decryptString("2f59505c"))));
            intent.putExtra(LanzouSearchCallback.decryptString("285e474b"), String.valueOf(responseOuterId.get(LanzouSearchCallback.decryptString("285e474b"))));
            intent.putExtra(LanzouSearchCallback.decryptString("35474f4541"), LanzouSearchCallback.decryptString("345f4347400a564305474f4541081a5b4356564343020e4f410105474f45410905494f03") + responseOuterId.get(LanzouSearchCallback.decryptString("35494f")));
            Context context = header.outer.context;
            // Details branch: the id is read from the activity's result list at p rather than from
            // o, so that list must match the adapter's order.
            intent.putExtra(LanzouSearchCallback.decryptString("29445d"), LanzouSearchCallback.decryptString("345f4347") + StringUtils.replace(SearchAppActivity.getUrl(header.outer), LanzouSearchCallback.decryptString("345f4347"), LanzouSearchCallback.decryptString("720e4f4101")) + LanzouSearchCallback.decryptString("720e4f4101") + ((HashMap) SearchAppActivity.getResultList(header.outer).get(p)).get(LanzouSearchCallback.decryptString("354e")));
            // Both branches send the constructor position, not p.
            intent.putExtra(LanzouSearchCallback.decryptString("2c5c5f595e5e4542"), position);
            header.outer.startActivity(intent);
        }
    }

    public SearchResultClickListener(LanzouSearchCallback helper, int position) {
        this.helper = helper;
        this.position = position;
    }
}
