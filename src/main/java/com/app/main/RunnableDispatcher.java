package com.app.main;

import com.app.hmrjk.databinding.FragmentAppListBinding;

/**
 * The type field selects the action, and target must match the cast for that type.
 */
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
                // Shows the failure state: the layout becomes VISIBLE (0) and the list GONE (8).
                binding.layout.setVisibility(0);
                binding.rv.setVisibility(8);
                return;
            default:
                task = (common.DownloadTask) this.target;
                // Only unfinished tasks are handed to their processor.
                if (task.finished) {
                    return;
                }
                processor = task.processor;
                // This throws NullPointerException when the task has no processor.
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
