package com.app.media.fragment;

import util.AppActivityRef;

/** GameFragment's callback of the first page; RefreshParseTask parses it and GameListRunnable shows it. */
public abstract class GamePageCallback extends AppActivityRef {
    public final GameFragment outer;

    public GamePageCallback(GameFragment fragment) {
        super(1);
        outer = fragment;
    }

    public static String decryptString(String s) {
        return GameFragment.stringDecrypt(s, 61);
    }
}
