/*
 * One object acts as an adapter item-click listener and as a ListenerSet event. Clicks always go
 * to the app details activity handler. invoke either reports a player error to one listener or
 * tells a registry to notify its listeners, depending on kind.
 */
package com.app.main;

import android.view.View;

import com.app.hmrjk.base.BaseAdapter;

import java.util.HashMap;

import listeners.ListenerRegistry;
import player.PlayerEvents;
import player.PlayerState;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AppDetailsItemListener implements BaseAdapter.OnItemClickListener, ListenerSet.Event {
    public final Object target;
    /**
     * Only invoke reads kind; onItemClick ignores it, so the target must be an AppDetailsActivity
     * whenever this is used as a click listener.
     */
    public final int kind;
    public AppDetailsItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        // The clicked item is cast to HashMap, so the adapter must supply map items; the position
        // moves to the last argument.
        AppDetailsActivity.handleItemClick((AppDetailsActivity) this.target, view, (HashMap) obj, i);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                // Kind 1 expects the target to be a PlayerState and each invoked element a
                // PlayerEvents.Listener, which receives the state's current error field.
                PlayerState playerState = (PlayerState) this.target;
                PlayerEvents.Listener listener = (PlayerEvents.Listener) obj;
                listener.onPlayerError(playerState.error);
                return;
            default:
                ((ListenerRegistry) obj).notifyListeners();
                return;
        }
    }
}
