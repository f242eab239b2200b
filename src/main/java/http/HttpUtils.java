/*
 * Adds nothing to HttpCall, so it sends and calls back exactly like it.
 */
package http;

public class HttpUtils extends HttpCall {
}
