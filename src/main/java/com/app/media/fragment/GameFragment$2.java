package com.app.media.fragment;

import util.AppActivityRef;

/** GameFragment's callback of the first page; RefreshParseTask parses it and GameListRunnable shows it. */
public abstract class GameFragment$2 extends AppActivityRef {
    public final GameFragment this$0;

    public GameFragment$2(GameFragment fragment) {
        super(1);
        this$0 = fragment;
    }

    public static String decryptString(String s) {
        return GameFragment.stringDecrypt(s, 61);
    }
}
