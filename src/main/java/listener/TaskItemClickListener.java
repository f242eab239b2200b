package listener;

import android.view.View;

import com.app.hmrjk.base.BaseAdapter;
import com.app.main.TaskActivity;

import java.util.HashMap;

/** Taps on TaskActivity's task list, which go to its (empty) item handler. */
public final class TaskItemClickListener implements BaseAdapter.OnItemClickListener {
    @Override
    public final void onItemClick(View view, int position, Object item) {
        TaskActivity.dispatchItemClick(view, (HashMap) item, position);
    }
}
