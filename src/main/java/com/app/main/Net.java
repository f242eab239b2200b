/*
 * Nested aliases: a response callback keeping its kind number, and AppUtils helpers.
 */
package com.app.main;

public class Net {
    public abstract static class ResponseCallback extends utils.ResponseCallback {
        public ResponseCallback(int kind) {
            super(kind);
        }
    }

    public static class StringUtils extends util.AppUtils {
    }
}
