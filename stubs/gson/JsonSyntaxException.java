// Stand-in for Gson's JsonSyntaxException (final in Gson, so under its superclass JsonParseException)
// under the name the files use. The other renamed parse exceptions extend it in one chain that ends
// in parse.ParseException, which json.JsonSerializer throws, so that each of them catches a parse
// failure.
package gson;

public class JsonSyntaxException extends com.google.gson.JsonParseException {
    public JsonSyntaxException() {
        super((String) null);
    }
}
