// Stand-in for Gson under another name the files use (see json.JsonSerializer).
package gson;

public class Gson extends json.JsonSerializer {}
