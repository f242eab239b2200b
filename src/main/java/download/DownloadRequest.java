/*
 * Adds nothing to http.HttpCall: a GET, or a form POST once params are added.
 */
package download;

public class DownloadRequest extends http.HttpCall {
}
