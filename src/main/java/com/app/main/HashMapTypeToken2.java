/*
 * Gson type token that captures HashMap<String, Object> so the generic type survives erasure when
 * passed to fromJson.
 */
package com.app.main;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HashMapTypeToken2 extends TypeToken<HashMap<String, Object>> {
}
