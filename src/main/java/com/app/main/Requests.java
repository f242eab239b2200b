/*
 * Two named subclasses of http.HttpCall that add nothing to it.
 */
package com.app.main;

public class Requests {
    public static class DownloadRequest extends http.HttpCall {
    }

    public static class FormRequest extends http.HttpCall {
    }
}
