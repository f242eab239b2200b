/*
 * Runs one deferred action chosen by the integer type set at construction: start a game search,
 * show the failure state of an app list binding, or hand an unfinished download task to its
 * processor.
 */
package com.app.main;

import android.view.View;

import com.app.hmrjk.databinding.FragmentAppListBinding;

public final class RunnableDispatcher implements Runnable {
    public final Object target;
    public final int type;

    @Override
    public final void run() {
        common.DownloadTasks.Processor processor;
        common.DownloadTask task;
        switch (this.type) {
            case 0:
                GameSearchActivity.startSearch((GameSearchActivity) this.target);
                return;
            case 1:
                FragmentAppListBinding binding = (FragmentAppListBinding) this.target;
                binding.srl.finishRefresh(false);
                // Shows the failure state: the layout becomes visible and the list gone.
                binding.layout.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.GONE);
                return;
            // Any type other than 0 or 1 expects a common.DownloadTask target.
            default:
                task = (common.DownloadTask) this.target;
                // Only unfinished tasks are handed to their processor.
                if (task.finished) {
                    return;
                }
                processor = task.processor;
                // getClass only makes a missing processor throw before process is called.
                processor.getClass();
                processor.process(task);
                return;
        }
    }

    public RunnableDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
