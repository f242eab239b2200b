// Stand-in for Gson's JsonSyntaxException under another name the files use (see gson.JsonSyntaxException).
package exception;

public class RequestException extends exceptions.HttpException {}
