// Stand-in for Gson under another name the files use (see json.JsonSerializer).
package provider;

public class GsonProvider extends json.JsonSerializer {}
