// Stand-in for Gson under another name the files use (see json.JsonSerializer).
package serialization;

public class JsonSerializer extends json.JsonSerializer {}
