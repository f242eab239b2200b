package com.app.main;

import parser.VideoParser;
import util.AppUtils;

/** VideoParseActivity's callback of the video parser; ClipboardCopyListener and DialogClickListener3 act on its result. */
public abstract class VideoParseCallback implements VideoParser.Callback {
    public final VideoParseActivity outer;

    public VideoParseCallback(VideoParseActivity activity) {
        outer = activity;
    }

    public static String decryptString(String s) {
        return AppUtils.decryptString(s);
    }
}
