package com.app.main;

import parser.VideoParser;
import util.UrlBuilder;

/** VideoParseActivity's callback of the video parser; ClipboardCopyListener and DialogClickListener3 act on its result. */
public abstract class VideoParseActivity$1 implements VideoParser.Callback {
    public final VideoParseActivity this$0;

    public VideoParseActivity$1(VideoParseActivity activity) {
        this$0 = activity;
    }

    public static String decryptString(String s) {
        return UrlBuilder.decryptString(s);
    }
}
