/*
 * Gson type token for reading a JSON object into a string-keyed map.
 */
package com.app.main;

import java.util.HashMap;

public final class MapTypeToken7 extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
