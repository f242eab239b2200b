// Stand-in for Gson's JsonSyntaxException under another name the files use (see gson.JsonSyntaxException).
package parse;

public class ParseException extends errors.NotFoundException {}
