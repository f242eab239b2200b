/*
 * Lists Aria's download tasks in a DownAdapter and polls them while the screen is visible:
 * onResume schedules a one-second refresh on the main looper and onPause removes it. The two
 * buttons and the toolbar get listener objects built around this activity, and the static methods
 * resume all tasks, stop all tasks or close the screen.
 */
package com.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.app.hmrjk.adapter.DownAdapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;

import java.util.ArrayList;
import java.util.List;

/** The Aria download tasks, with start all / pause all. */
public class DownActivity extends BaseActivity<ActivityDownBinding> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownAdapter adapter;
    // Aria's task events reach only listener proxies generated at build time, so the list is read
    // again every second and changed tasks are handed to the adapter.
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            List<AbsEntity> tasks = Aria.download(DownActivity.this).getTotalTaskList();
            // A null task list is read as empty, so that tick changes nothing but still
            // reschedules.
            for (AbsEntity task : tasks == null ? new ArrayList<AbsEntity>() : tasks) {
                for (AbsEntity old : adapter.data) {
                    // A task is handed on only when its key matches a row and its state or
                    // progress differs; every task is compared with every row.
                    if (old.getKey().equals(task.getKey()) && (old.getState() != task.getState() || old.getCurrentProgress() != task.getCurrentProgress())) {
                        adapter.setProgress(task);
                    }
                }
            }
            // Each run schedules the next, which keeps the one-second cycle going until onPause
            // removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        List<AbsEntity> tasks = Aria.download(this).getTotalTaskList();
        // The adapter gets its own copy of the list, so Aria's list is not changed through it.
        adapter = new DownAdapter(tasks == null ? new ArrayList<>() : new ArrayList<>(tasks));
        binding.rv.setAdapter(adapter);
        binding.toolbar.setNavigationOnClickListener(new MenuClickListener2(1, this));
        binding.button1.setOnClickListener(new FragmentClickListener(0, this));
        binding.button2.setOnClickListener(new DispatchClickListener(0, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first refresh runs one second after the screen resumes.
        handler.postDelayed(refresh, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback stops the chain, since each run only schedules itself.
        handler.removeCallbacks(refresh);
    }

    public static void onButtonClick(DownActivity activity, View view) {
        Aria.download(activity).resumeAllTask();
    }

    public static void onViewClick(DownActivity activity, View view) {
        Aria.download(activity).stopAllTask();
    }

    public static void onBackClick(DownActivity activity, View view) {
        activity.finish();
    }
}
