// Stand-in for Gson under another name the files use (see json.JsonSerializer).
package json;

public class JsonUtils extends JsonSerializer {
    public static JsonUtils getInstance() {
        return new JsonUtils();
    }
}
