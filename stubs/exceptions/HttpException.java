// Stand-in for Gson's JsonSyntaxException under another name the files use (see gson.JsonSyntaxException).
package exceptions;

public class HttpException extends json.JsonParseError {}
