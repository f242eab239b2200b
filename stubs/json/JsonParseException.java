// Stand-in for Gson's JsonSyntaxException under another name the files use (see gson.JsonSyntaxException).
package json;

public class JsonParseException extends gson.JsonSyntaxException {}
