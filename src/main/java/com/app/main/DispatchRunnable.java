/*
 * Runs one of three deferred jobs chosen by kind, so target and payload must have the types that
 * kind casts them to. Kind 0 builds a download request from the payload text and enqueues a
 * callback for it. Kind 1 waits on a lock and then hands it back to the task's loader. Every other
 * kind copies a player's position into an update handler, notifies the handler's listener and
 * schedules the next update if none is pending.
 */
package com.app.main;

import concurrent.Lock;
import encoding.UrlEncoder;
import loading.Loader;
import media.Player;
import request.DownloadRequest;
import source.PlayerUpdate;
import source.PositionListener;
import util.StringFormat;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target, payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final ShortVideoPostCallback header = (ShortVideoPostCallback) target;
                String content = (String) payload;
                DownloadRequest request = new DownloadRequest();
                request.url = UrlEncoder.encode(ShortVideoPostCallback.stringDecrypt("3c485450") + content.replace(ShortVideoPostCallback.stringDecrypt("08"), ""));
                request.execute().enqueue(new ShortVideoPostItemCallback(header, content));
                break;
            case 1:
                Loader.Task task = (Loader.Task) target;
                Lock request1 = (Lock) payload;
                // Entering and leaving the empty block waits until no other thread holds
                // request1's monitor, so the release below happens only after that holder is done.
                synchronized (request1) {
                }
                Loader loader = task.loader;
                int mode = StringFormat.mode;
                loader.release(request1);
                break;
            default:
                PlayerUpdate handler = (PlayerUpdate) target;
                Player seek = (Player) payload;
                handler.positionTarget = handler.positionAnimator == null ? seek : new Player.Position(-9223372036854775807L);
                handler.position = seek.getCurrentPosition();
                // Counts as live only when not seeking and the player reports the same sentinel
                // used for positionTarget above; live picks a delay of 7 instead of 1.
                handler.isLive = (!handler.isSeeking && seek.getCurrentPosition() == -9223372036854775807L);
                handler.delayMs = handler.isLive ? 7 : 1;
                ((PositionListener) handler.listener).onPositionUpdate(handler.position, seek.isPlaying(), handler.isLive);
                if (!handler.isScheduled) {
                    handler.schedule();
                }
                break;
        }
    }

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
