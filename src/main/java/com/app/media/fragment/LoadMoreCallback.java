package com.app.media.fragment;

import androidx.recyclerview.widget.RecyclerView;

import json.JsonFormatException;
import json.JsonSerializer;
import util.AppActivityRef;

/** Next page of AppList1Fragment's source: its items are appended to the shown list. */
public final class LoadMoreCallback extends AppActivityRef {
    public final AppListHelper.PageRequest owner;

    public LoadMoreCallback(AppListHelper.PageRequest owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        AppList1Fragment fragment = owner.outer;
        fragment.context.runOnUiThread(() -> {
            fragment.binding.srl.finishLoadMore(true);
            try {
                AppList1Fragment.setMap1(fragment, new JsonSerializer().fromJson((String) response, new MapTypeTokenTwelve().type));
                AppList1Fragment.setListmap1(fragment, new JsonSerializer().fromJson(new JsonSerializer().toJson(AppList1Fragment.getMap1(fragment).get(AppListResponseHandler.decodeString("275e5243"))), new ListMapTypeTokenFour().type));
                AppList1Fragment.getListmap(fragment).addAll(AppList1Fragment.getListmap1(fragment));
                RecyclerView.Adapter adapter = fragment.binding.rv.getAdapter();
                adapter.notifyItemRangeInserted(AppList1Fragment.getListmap(fragment).size() - AppList1Fragment.getListmap1(fragment).size(), AppList1Fragment.getListmap1(fragment).size());
            } catch (JsonFormatException | NullPointerException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public final void onFailure(Exception e) {
        AppList1Fragment fragment = owner.outer;
        fragment.context.runOnUiThread(() -> owner.onError(e));
    }
}
