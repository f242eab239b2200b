/*
 * A plain HttpCall: a GET, or a form POST once params are added.
 */
package network;

public class DownloadRequest extends http.HttpCall {
}
