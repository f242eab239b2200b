/*
 * Behaves exactly as HttpCall: a GET, or a form POST once params are added.
 */
package http;

public class DownloadRequest extends HttpCall {
}
