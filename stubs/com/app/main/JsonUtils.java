// Stand-in for Gson under the name FirstActivity uses, JsonUtils.JsonCodec.get() (see json.JsonSerializer).
package com.app.main;

public final class JsonUtils {
    public static final class JsonCodec extends json.JsonSerializer {
        public static JsonCodec get() {
            return new JsonCodec();
        }
    }
}
