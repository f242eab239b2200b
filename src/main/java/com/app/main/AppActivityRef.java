/*
 * Nests plain subclasses of util.AppUtils and common.RequestCallback; ResponseCallback passes its
 * kind straight to the superclass.
 */
package com.app.main;

public class AppActivityRef {
    public static class UrlBuilder extends util.AppUtils {
    }

    public abstract static class ResponseCallback extends common.RequestCallback {
        public ResponseCallback(int kind) {
            super(kind);
        }
    }
}
