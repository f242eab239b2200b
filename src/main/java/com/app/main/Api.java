/*
 * Exposes http.HttpCall under the name Api.HttpRequest, adding no members.
 */
package com.app.main;

public class Api {
    public static class HttpRequest extends http.HttpCall {
    }
}
