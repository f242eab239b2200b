/*
 * Handles clicks on several screens, with the index chosen at construction deciding how target is
 * cast and which handler runs. Case 0 starts one download task per row of the outer
 * AtlasActivity's list and then opens DownActivity. The other cases pass the view to a static
 * handler on the casted target.
 */
package com.app.main;

import android.content.Intent;
import android.view.View;

import com.app.hmrjk.databinding.FragmentAppListBinding;
import com.app.media.fragment.AppListFragment;
import com.app.movie.activity.MovieSearchActivity;
import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.app.main.StorageDirs;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public ActionClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // If target does not match the type its index expects, the cast throws ClassCastException
        // when the click arrives, not at construction.
        switch (index) {
            case 0:
                AtlasActivity.DownloadHandler handler = (AtlasActivity.DownloadHandler) target;
                // The list size is read again on each pass, so the loop covers every row present
                // when the click fires.
                for (int i = 0; i < AtlasActivity.getListmap(handler.outer).size(); i++) {
                    String url = String.valueOf(((HashMap) AtlasActivity.getListmap(handler.outer).get(i)).get(AtlasActivity.DownloadHandler.decryptText("56544d")));
                    // Each file path joins the root dir, the app name, a decoded fragment, the
                    // current time formatted by a decoded pattern and the loop index i. Appending
                    // i keeps tasks created within the same formatted time apart.
                    Aria.download(handler.outer.context).load(url) .ignoreCheckPermissions() .ignoreFilePathOccupy().setExtendField(url).setFilePath(StorageDirs.getRootDir() + AtlasActivity.DownloadHandler.decryptText("0c") + handler.outer.getString(R.string.app_name) + AtlasActivity.DownloadHandler.decryptText("0c992d760a3d5dfb35775f55511b") + new SimpleDateFormat(AtlasActivity.DownloadHandler.decryptText("6b53361353130d53")).format(new Date()) + i + AtlasActivity.DownloadHandler.decryptText("0d0d4d5a")).create();
                }
                // DownActivity opens only after every task has been created.
                handler.outer.startActivity(new Intent(handler.outer.context, DownActivity.class));
                break;
            case 1:
                TaskActivity.dispatchOpenUri((TaskActivity) target, view);
                break;
            case 2:
                AppListFragment.hideLayoutAndRefresh((FragmentAppListBinding) target, view);
                break;
            default:
                MovieSearchActivity.onSearchClick((MovieSearchActivity) target, view);
                break;
        }
    }
}
