// Stand-in for Gson under another name the files use (see json.JsonSerializer).
package serializer;

public class JsonSerializer extends json.JsonSerializer {}
