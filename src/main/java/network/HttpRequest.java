/*
 * Unlike http.HttpRequest, keeps query false, so added params become a POST form body.
 */
package network;

public class HttpRequest extends http.HttpCall {
}
