// Stand-in for Gson under another name the files use (see json.JsonSerializer).
package json;

public class GsonProvider extends JsonSerializer {}
