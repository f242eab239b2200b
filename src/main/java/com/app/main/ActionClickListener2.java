/*
 * Routes a view click to one handler picked by the kind fixed at construction, casting the stored
 * target to whatever type that branch needs. Kind 0 creates an Aria download task for every entry
 * in the atlas list and then opens DownActivity, kind 4 opens DownActivity from a plain Context,
 * and the other kinds forward the click to static handlers. The casts happen only in onClick, so a
 * target of the wrong type is accepted by the constructor and fails with ClassCastException on the
 * first click.
 */
package com.app.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.movie.activity.PlayerActivity;
import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.app.main.StorageDirs;

// kind 选择具体的点击处理
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Any value other than 0 to 4 falls to the PlayerActivity speed handler.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target's type depends on kind: 0 AtlasFormCallback, 1 LanzouActivity, 2
        // ShortVideoActivity, 3 TaskActivity, 4 any Context, and anything else PlayerActivity.
        switch (this.kind) {
            case 0:
                AtlasFormCallback atlasFormCallback = (AtlasFormCallback) target;
                // The list is fetched again through getListmap on each pass, so the bound follows
                // its current size; an empty list creates no tasks and goes straight to opening
                // DownActivity.
                for (int i = 0; i < AtlasActivity.getListmap(atlasFormCallback.outer).size(); i++) {
                    // The entry's value under the same decoded key is both the download URL and
                    // the extend field; the path ends with the formatted date followed by i, so
                    // entries from one batch that share a timestamp still get distinct names, e.g.
                    // i = 0 and i = 1.
                    Aria.download(atlasFormCallback.outer.context).load(String.valueOf(((HashMap) AtlasActivity.getListmap(atlasFormCallback.outer).get(i)).get(AtlasFormCallback.decryptText("6d0c15")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(((HashMap) AtlasActivity.getListmap(atlasFormCallback.outer).get(i)).get(AtlasFormCallback.decryptText("6d0c15")))).setFilePath(StorageDirs.getRootDir() + AtlasFormCallback.decryptText("37") + atlasFormCallback.outer.getString(R.string.app_name) + AtlasFormCallback.decryptText("37c1752e526505a36d2f070d0943") + new SimpleDateFormat(AtlasFormCallback.decryptText("500b6e4b0b4b550b")).format(new Date()) + i + AtlasFormCallback.decryptText("36551502")).create();
                }
                // DownActivity is started once, after all tasks are created, with the outer
                // activity as the launcher.
                atlasFormCallback.outer.startActivity(new Intent(atlasFormCallback.outer.context, DownActivity.class));
                return;
            case 1:
                LanzouActivity.onBackClick((LanzouActivity) target, view);
                return;
            case 2:
                ShortVideoActivity.onPasteClick((ShortVideoActivity) target, view);
                return;
            case 3:
                TaskActivity.dispatchSearchClick((TaskActivity) target, view);
                return;
            case 4:
                Context context = (Context) target;
                context.startActivity(new Intent(context, DownActivity.class));
                return;
            default:
                PlayerActivity.onSpeedClick((PlayerActivity) target, view);
                return;
        }
    }
}
