// Stand-in for Gson (com.google.gson.Gson) under the names the files use; the other names extend
// this class. It hands on to one Gson; a parse failure comes out as parse.ParseException, which is
// every renamed JsonSyntaxException the callers catch.
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonSerializer {
    private static final Gson GSON = new Gson();

    public static JsonSerializer getInstance() {
        return new JsonSerializer();
    }

    public static JsonSerializer getGson() {
        return getInstance();
    }

    public <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (com.google.gson.JsonParseException e) {
            throw (parse.ParseException) new parse.ParseException().initCause(e);
        }
    }

    public <T> T parse(String json, Type type) {
        return fromJson(json, type);
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }

    public String stringify(Object value) {
        return toJson(value);
    }

    public String serialize(Object value) {
        return toJson(value);
    }

    public String decode(Object value) {
        return toJson(value);
    }
}
