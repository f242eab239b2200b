/*
 * Posts a form only once params are added; otherwise sends a GET like HttpCall.
 */
package net;

public class PostRequest extends http.HttpCall {
}
