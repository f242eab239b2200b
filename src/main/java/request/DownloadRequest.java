/*
 * Adds nothing to http.HttpCall; it is that class under another name.
 */
package request;

public class DownloadRequest extends http.HttpCall {
}
