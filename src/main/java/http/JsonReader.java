/*
 * Adds nothing to HttpCall; callbacks other than kind 0 receive the body as an unparsed String.
 */
package http;

public class JsonReader extends HttpCall {
}
