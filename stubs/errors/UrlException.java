// Stand-in for Gson's JsonSyntaxException under another name the files use (see gson.JsonSyntaxException).
package errors;

public class UrlException extends exception.RequestException {}
