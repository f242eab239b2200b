/*
 * Gson type token for HashMap<String, Object>, the same as MapTypeToken2 and MapTypeToken3.
 */
package com.app.main;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeToken extends TypeToken<HashMap<String, Object>>{
}
