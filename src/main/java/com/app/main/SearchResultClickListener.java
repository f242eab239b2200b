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

    public final SearchOwner helper;
    /**
     * Fixed when the listener is created and sent with the intent instead of the clicked row p.
     */
    public final int position;

    @Override
    public final void onItemClick(View v, int p, Object o) {
        HashMap<String, Object> responseOuterId = (HashMap<String, Object>) o;
        // A missing field is tested as the text "null", which routes the click to the details
        // screen.
        boolean containy = String.valueOf(responseOuterId.get(SearchOwner.decryptString("285e474b"))).contains(SearchOwner.decryptString("ba3352201c4e10025e"));
        SearchOwner.SOResponseCallback header = helper.callback;
        if (containy) {
            Intent intent = new Intent(header.outer.context, LanzouFolderActivity.class);
            Context context = header.outer.context;
            // Folder branch: the link is built from the activity URL after a replacement, plus the
            // id read from the clicked entry o.
            intent.putExtra(SearchOwner.decryptString("29445d"), SearchOwner.decryptString("345f4347") + StringUtils.replace(SearchAppActivity.getUrl(header.outer), SearchOwner.decryptString("345f4347"), SearchOwner.decryptString("720e4f4101")) + SearchOwner.decryptString("720e4f4101") + responseOuterId.get(SearchOwner.decryptString("354e")));
            intent.putExtra(SearchOwner.decryptString("2c5c5f595e5e4542"), SearchResultClickListener.this.position);
            header.outer.startActivity(intent);
        } else {
            Intent intent = new Intent(header.outer.context, AppDetailsActivity.class);
            intent.putExtra(SearchOwner.decryptString("285e5e5b4a"), String.valueOf(responseOuterId.get(SearchOwner.decryptString("324c4f4b797d4e43"))).replace(SearchOwner.decryptString("720c5258"), ""));
            intent.putExtra(SearchOwner.decryptString("2f59505c"), String.valueOf(responseOuterId.get(SearchOwner.decryptString("2f59505c"))));
            intent.putExtra(SearchOwner.decryptString("285e474b"), String.valueOf(responseOuterId.get(SearchOwner.decryptString("285e474b"))));
            intent.putExtra(SearchOwner.decryptString("35474f4541"), SearchOwner.decryptString("345f4347400a564305474f4541081a5b4356564343020e4f410105474f45410905494f03") + responseOuterId.get(SearchOwner.decryptString("35494f")));
            Context context = header.outer.context;
            // Details branch: the id is read from the activity's result list at p rather than from
            // o, so that list must match the adapter's order.
            intent.putExtra(SearchOwner.decryptString("29445d"), SearchOwner.decryptString("345f4347") + StringUtils.replace(SearchAppActivity.getUrl(header.outer), SearchOwner.decryptString("345f4347"), SearchOwner.decryptString("720e4f4101")) + SearchOwner.decryptString("720e4f4101") + ((HashMap) SearchAppActivity.getResultList(header.outer).get(p)).get(SearchOwner.decryptString("354e")));
            // Both branches send the constructor position, not p.
            intent.putExtra(SearchOwner.decryptString("2c5c5f595e5e4542"), position);
            header.outer.startActivity(intent);
        }
    }

    public SearchResultClickListener(SearchOwner helper, int position) {
        this.helper = helper;
        this.position = position;
    }
}
