package com.app.main;

import parser.VideoParser;

/** VideoParseBrowserActivity's callback of the video parser; ParseResultShowListener wires its result dialog. */
public abstract class VideoParseBrowserCallback implements VideoParser.Callback {
    public final VideoParseBrowserActivity outer;

    public VideoParseBrowserCallback(VideoParseBrowserActivity activity) {
        outer = activity;
    }

    public static String decodeString(String s) {
        return VideoParseBrowserActivity.stringDecrypt(s, 37);
    }
}
