/*
 * Backs a list of Aria download tasks, both single downloads and download groups, and lets each
 * row drive its task. Each row is bound in handleProgress, which sets the button label and
 * progress bar from the task state, picks the icon, and attaches a DownloadActionListener that
 * starts, resumes, stops or opens the finished file. A long press on the row opens a dialog that
 * cancels the task. mPositions maps each task key to its row index so setProgress and updateState
 * can find the row to refresh. updateState rebuilds that map after a removal, so the map and data
 * must be kept in step.
 */
package com.app.hmrjk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.R;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import theme.ThemeUtils;
import util.FileUtil;
import util.UrlBuilder;

public class DownAdapter extends BaseAdapter<AbsEntity> {

    /**
     * Key-to-row index, filled in the constructor and rebuilt by updateState when a row is
     * removed. Keys come from getKey: the URL for single downloads, the group hash for groups, and
     * an empty string otherwise. Two entities with the same key share one entry, and the later
     * index overwrites the earlier one.
     */
    private final Map<String, Integer> mPositions = new ConcurrentHashMap<>();


    /**
     * Static entry points that DownloadActionListener uses to reach the private task operations of
     * a given adapter.
     */
    public static void stopTask(DownAdapter taskListAdapter, AbsEntity absEntity) {
        taskListAdapter.stop(absEntity);
    }


    public static void resumeTask(DownAdapter taskListAdapter, AbsEntity absEntity) {
        taskListAdapter.resume(absEntity);
    }


    public static boolean isSimpleDownloadTask(DownAdapter taskListAdapter, AbsEntity absEntity) {
        return taskListAdapter.isSimpleDownload(absEntity);
    }


    public static void startTask(DownAdapter taskListAdapter, AbsEntity absEntity) {
        taskListAdapter.start(absEntity);
    }


    /**
     * Creates a new Aria task for an entity that has no id yet, choosing the loader by task type.
     * Types 1 and 7 load by key as a plain download, 2 loads the group's URL list, and 3 loads an
     * FTP file. Type 4 and any unlisted type do nothing.
     */
    private void start(AbsEntity absEntity) {
        switch (absEntity.getTaskType()) {
            case 1:
            case 7:
                Aria.download(context)
                    .load(absEntity.getKey())
                    .ignoreCheckPermissions()
                    .create();
                break;
            case 2:
                Aria.download(context)
                    .loadGroup(((DownloadGroupEntity) absEntity).getUrls())
                    .ignoreCheckPermissions()
                    .create();
                break;
            case 3:
                Aria.download(context)
                    .loadFtp(absEntity.getKey())
                    .ignoreCheckPermissions()
                    .create();
                break;
            case 4:
                break;
        }
    }

    /**
     * Resumes an existing task by its id, with the same type dispatch as start, except that type 4
     * is also handled, through loadFtpDir.
     */
    private void resume(AbsEntity absEntity) {
        switch (absEntity.getTaskType()) {
            case 1:
            case 7:
                Aria.download(context)
                    .load(absEntity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
                break;
            case 2:
                Aria.download(context)
                    .loadGroup(absEntity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
                break;
            case 3:
                Aria.download(context)
                    .loadFtp(absEntity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
                break;
            case 4:
                Aria.download(context)
                    .loadFtpDir(absEntity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
                break;
        }
    }

    /**
     * Cancels a task by id and passes deleteFile through, so the long-press dialog can choose
     * whether Aria also removes the downloaded data. A null entity or id -1 is ignored; negative
     * ids are the case the click listener routes to start.
     */
    private void cancel(AbsEntity absEntity, boolean deleteFile) {
        if (absEntity == null || absEntity.getId() == -1) {
            return;
        }

        switch (absEntity.getTaskType()) {
            case 1:
            case 7:
                Aria.download(context)
                    .load(absEntity.getId())
                    .ignoreCheckPermissions()
                    .cancel(deleteFile);
                break;
            case 2:
                Aria.download(context)
                    .loadGroup(absEntity.getId())
                    .ignoreCheckPermissions()
                    .cancel(deleteFile);
                break;
            case 3:
                Aria.download(context)
                    .loadFtp(absEntity.getId())
                    .ignoreCheckPermissions()
                    .cancel(deleteFile);
                break;
            case 4:
                Aria.download(context)
                    .loadFtpDir(absEntity.getId())
                    .ignoreCheckPermissions()
                    .cancel(deleteFile);
                break;
        }
    }

    /**
     * Stops a task by id, with the same guard as cancel. Type 4 has no stop call here.
     */
    private void stop(AbsEntity absEntity) {
        if (absEntity == null || absEntity.getId() == -1) {
            return;
        }
        switch (absEntity.getTaskType()) {
            case 1:
            case 7:
                Aria.download(context)
                    .load(absEntity.getId())
                    .ignoreCheckPermissions()
                    .stop();
                break;
            case 2:
                Aria.download(context)
                    .loadGroup(absEntity.getId())
                    .ignoreCheckPermissions()
                    .stop();
                break;
            case 3:
                Aria.download(context)
                    .loadFtp(absEntity.getId())
                    .ignoreCheckPermissions()
                    .stop();
                break;
            case 4:
                break;
        }
    }

    /**
     * Single downloads are DownloadEntity. Callers treat every other entity as a
     * DownloadGroupEntity and cast it.
     */
    private boolean isSimpleDownload(AbsEntity entity) {
        return entity instanceof DownloadEntity;
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
     * ClassCastException. Row indexes are recorded in list order; for example, entities keyed A,
     * B, C map to 0, 1, 2.
     */
    public DownAdapter(List<AbsEntity> data) {
        super((ArrayList<AbsEntity>) data);
        int i = 0;
        for (AbsEntity entity : data) {
            mPositions.put(getKey(entity), i);
            i++;
        }
    }

    /**
     * Every row uses the same single layout.
     */
    @Override
    public int getItemViewType(int position, AbsEntity absEntity) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }

    /**
     * All binding work is done in handleProgress.
     */
    @Override
    public void onBindView(ViewBinding holder, AbsEntity ddItemData, int pos, int viewType, ArrayList<AbsEntity> data) {
        handleProgress(holder, ddItemData);
    }

    /**
     * updateState looks rows up by this key, but setProgress uses entity.getKey(). setProgress
     * therefore finds a row only when the two return the same string.
     */
    private String getKey(AbsEntity entity) {
        String key;
        if (entity instanceof DownloadEntity) {
            key = ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            key = ((DownloadGroupEntity) entity).getGroupHash();
        } else {
            key = "";
        }
        return key;
    }

    /**
     * Scans the keys in turn instead of doing a direct get. It returns the stored row, or -1 when
     * the key is absent.
     */
    private synchronized int indexItem(String key) {
        Iterator<String> iterator = mPositions.keySet().iterator();
        while (iterator.hasNext()) {
            String k = iterator.next();
            if (k.equals(key)) {
                return mPositions.get(k);
            }
        }
        return -1;
    }


    /**
     * Runs on every bind. For state 1 it also fills and hides the bar and asks the media scanner
     * to index the file or group directory, broadcasting an intent with the scanned URI. The scan
     * therefore repeats each time a completed row is rebound.
     */
    @SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor"})
    private void handleProgress(ViewBinding holder, AbsEntity entity) {
        String progress;
        ItemDownBinding binding = (ItemDownBinding) holder;
        binding.progressBar.setVisibility(View.VISIBLE);
        // Several states share a label branch. Any unlisted state gets an empty label.
        switch (entity.getState()) {
            case 3:
                progress = stringDecrypt("", 70);
                break;
            case -1:
            case 0:
                progress = stringDecrypt("", 70);
                break;
            case 2:
                progress = stringDecrypt("", 70);
                break;
            case 5:
            case 6:
            case 4:
                progress = stringDecrypt("", 70);
                break;
            case 1:
                progress = stringDecrypt("", 70);
                binding.progressBar.setProgress(100);
                binding.progressBar.setVisibility(View.INVISIBLE);

                String appPath = "";

                if (isSimpleDownload(entity)) {
                    // 普通下载任务
                    appPath = ((DownloadEntity) entity).getFilePath();
                } else {
                    // 组合任务
                    appPath = ((DownloadGroupEntity) entity).getDirPath();
                }

                MediaScannerConnection.scanFile(
                    context, new String[]{appPath}, null,
                    (path, uri) -> {
                        Intent mediaScanIntent = new Intent(stringDecrypt("", 70));
                        mediaScanIntent.setData(uri);
                        context.sendBroadcast(mediaScanIntent);
                    });
                break;
            default:
                progress = "";
                break;
        }

        long len = entity.getFileSize();
        long current = entity.getCurrentProgress();
        // Multiplies in long before the int cast so large byte counts do not overflow, and a zero
        // size yields 0. For example, 3 of 4 bytes gives 100*3/4 = 75.
        int p = len == 0 ? 0 : (int) (100L * current / len);
        binding.button.setText(progress);
        binding.progressBar.setProgress(p);
        // The icon depends on getStr(). Two fixed values select a white-tinted built-in download
        // or folder icon, with padding of UrlBuilder.toPx(14), on a primary-coloured card.
        // Anything else is loaded by Glide as an image, untinted and unpadded, on a white card.
        // Exceptions are logged so the rest of the row still binds.
        try {
            if (entity.getStr().equals(stringDecrypt("", 70))) {
                binding.imageview1.setPadding(UrlBuilder.toPx(context, 14), UrlBuilder.toPx(context, 14), UrlBuilder.toPx(context, 14), UrlBuilder.toPx(context, 14));
                binding.iconCard.setCardBackgroundColor(ThemeUtils.getColor(context, R.attr.colorPrimary, com.app.main.R.color.cardColor));

                binding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, com.app.main.R.color.white)));
                Glide.with(context).load(com.app.main.R.drawable.ic_settings_download).into(binding.imageview1);
            } else if (entity.getStr().equals(stringDecrypt("", 70))) {
                binding.imageview1.setPadding(UrlBuilder.toPx(context, 14), UrlBuilder.toPx(context, 14), UrlBuilder.toPx(context, 14), UrlBuilder.toPx(context, 14));
                binding.iconCard.setCardBackgroundColor(ThemeUtils.getColor(context, R.attr.colorPrimary, com.app.main.R.color.cardColor));

                binding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, com.app.main.R.color.white)));
                Glide.with(context).load(com.app.main.R.drawable.ic_settings_folder).into(binding.imageview1);
            } else {
                binding.imageview1.setPadding(UrlBuilder.toPx(context, 0), UrlBuilder.toPx(context, 0), UrlBuilder.toPx(context, 0), UrlBuilder.toPx(context, 0));
                binding.iconCard.setCardBackgroundColor(ContextCompat.getColor(context, com.app.main.R.color.white));
                binding.imageview1.setImageTintList(null);
                Glide.with(context).load(entity.getStr()).into(binding.imageview1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each bind attaches a new listener that captures this row's entity, so a click acts on
        // the state the row was bound with.
        binding.button.setOnClickListener(new DownloadActionListener(entity));
        String name;
        if (isSimpleDownload(entity)) {
            name = ((DownloadEntity) entity).getFileName();
        } else {
            name = ((DownloadGroupEntity) entity).getAlias();
        }
        binding.name.setText(name);
        // The completion time is written into speed on every bind but is made visible only in the
        // branch below that shows the total size.
        Date date = new Date(entity.getCompleteTime());
        DateFormat formatter = new SimpleDateFormat(stringDecrypt("", 70));
        binding.speed.setText(formatter.format(date));
        // When the label matches this value, only the total size is shown. Otherwise the row shows
        // the current size and the total, joined by a separator.
        if (progress.equals(stringDecrypt("", 70))) {
            binding.fileSize.setText(CommonUtil.formatFileSize(entity.getFileSize()));
            binding.speed.setVisibility(View.VISIBLE);
        } else {
            binding.fileSize.setText(convertCurrentSize(current) + stringDecrypt("", 70) + CommonUtil.formatFileSize(len));
            binding.speed.setVisibility(View.INVISIBLE);
        }
        // The buttons are wired in the show listener because the dialog supplies them only once it
        // is shown. Both buttons set state 7 and call updateState, which removes the row, and then
        // cancel the task; the positive button keeps the file and the negative button deletes it.
        // Returning false leaves the long press unconsumed.
        binding.cardview.setOnLongClickListener(view -> {
            AlertDialog dialog =
                new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 70), null)
                    .setNegativeButton(stringDecrypt("", 70), null)
                    .create();
            dialog.setTitle(stringDecrypt("", 70));
            dialog.setMessage(stringDecrypt("", 70));
            dialog.setOnShowListener(dialogInterface -> {
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(view1 -> {
                    dialog.dismiss();
                    // State 7 must be set before updateState so that it takes the removal path.
                    entity.setState(7);
                    updateState(entity);
                    cancel(entity, false);
                });
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(view12 -> {
                    dialog.dismiss();
                    entity.setState(7);
                    updateState(entity);
                    cancel(entity, true);
                });
            });
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            return false;
        });
    }

    /**
     * A negative progress shows a fixed string instead of a formatted size.
     */
    private String convertCurrentSize(long current) {
        if (current < 0) {
            return stringDecrypt("", 70);
        } else {
            return CommonUtil.formatFileSize(current);
        }
    }

    /**
     * Replaces the row's entity and refreshes it with the entity as payload. Keys missing from
     * mPositions, and indexes past the end of data, are ignored.
     */
    public synchronized void setProgress(AbsEntity entity) {
        int pos = indexItem(entity.getKey());
        if (pos == -1 || pos >= data.size()) {
            return;
        }
        data.set(pos, entity);
        notifyItemChanged(pos, entity);
    }

    @SuppressLint("NotifyDataSetChanged")
    public synchronized void updateState(AbsEntity entity) {
        if (entity.getState() == 7) {
            data.remove(entity);
            mPositions.clear();
            int i = 0;
            for (AbsEntity e : data) {
                mPositions.put(getKey(e), i);
                i++;
            }
            notifyDataSetChanged();
            return;
        }
        int pos = indexItem(getKey(entity));
        if (pos == -1 || pos >= data.size()) {
            return;
        }
        data.set(pos, entity);
        notifyItemChanged(pos);
    }


    /**
     * Click handler for a row's button that dispatches on the state of the entity captured at bind
     * time.
     */
    public final class DownloadActionListener implements View.OnClickListener {
        public final AbsEntity entity;

        public DownloadActionListener(AbsEntity entity) {
            this.entity = entity;
        }

        @Override
        public final void onClick(View v) {
            AbsEntity absEntity = entity;
            // States 2, 3, 0, -1, 6 and 5 start the task when its id is negative and resume it
            // otherwise. State 4 stops the task, state 1 opens the finished file, and any other
            // state does nothing.
            switch (absEntity.getState()) {
                case 2:
                case 3:
                case 0:
                case -1:
                case 6:
                case 5:
                    if (absEntity.getId() < 0) {
                        DownAdapter.startTask(DownAdapter.this, absEntity);
                    } else {
                        DownAdapter.resumeTask(DownAdapter.this, absEntity);
                    }
                    break;
                case 4:
                    DownAdapter.stopTask(DownAdapter.this, absEntity);
                    break;
                case 1:
                    String appPath = "";
                    Context context = DownAdapter.this.context;
                    if (DownAdapter.isSimpleDownloadTask(DownAdapter.this, absEntity)) {
                        // 普通下载任务
                        appPath = ((DownloadEntity) absEntity).getFilePath();
                    } else {
                        // 组合任务
                        appPath = ((DownloadGroupEntity) absEntity).getDirPath();
                    }
                    try {
                        File file = new File(appPath);
                        Uri fileUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fileUri = FileProvider.getUriForFile(
                                context,
                                context.getPackageName() + UrlBuilder.decryptString(""),
                                file);
                        } else {
                            fileUri = Uri.fromFile(file);
                        }
                        // 赋予权限
                        context.grantUriPermission(context.getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // NEW_TASK is needed because the context may not be an activity. The
                        // read-grant flag lets the receiving app open the content URI, and the
                        // MIME type is taken from the path.
                        Intent intent = new Intent(UrlBuilder.decryptString(""));
                        intent.addCategory(UrlBuilder.decryptString(""));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(fileUri, FileUtil.getMimeType(appPath));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the input in character pairs, taking each character's position in a lookup string as
     * the high and low four bits of a byte. It then XORs the first byte with a constant and chains
     * each later byte with the previous result and a key derived from keyNum. The bytes are
     * decoded with a named charset, and any exception is logged and the default returned.
     */
    public static String stringDecrypt(String str, int keyNum) {
        String defValue = "";
        try {
            int len = str.length();
            len /= 2;
            char[] arr = str.toCharArray();
            byte[] buff = new byte[len];
            for (int i = 0; i < len; i++) {
                int a = ("".indexOf(arr[2 * i]) << 4) | "".indexOf(arr[2 * i + 1]);
                buff[i] = (byte) a;
            }
            byte key = (byte) (0x61 ^ keyNum);
            byte v0 = (byte) (0x53 ^ buff[0]);
            buff[0] = v0;
            for (int i = 1; i < len; i++) {
                v0 = (byte) (v0 ^ buff[i] ^ key);
                buff[i] = v0;
            }
            return new String(buff, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }
}
