/*
 * Holds the HashMap<String, Object> generic type for Gson deserialization.
 */
package com.app.main;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeTokenThird extends TypeToken<HashMap<String, Object>> {
}
