// Stand-in for Gson under another name the files use (see json.JsonSerializer).
package provider;

public class JsonProvider extends json.JsonSerializer {}
