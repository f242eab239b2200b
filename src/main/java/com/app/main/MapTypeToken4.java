/*
 * Gson type token for one string-keyed map of values.
 */
package com.app.main;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeToken4 extends TypeToken<HashMap<String, Object>> {}
