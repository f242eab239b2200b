/*
 * Gives Gson the full generic type ArrayList<HashMap<String, Object>>, which erasure would drop
 * from a plain Class.
 */
package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListMapTypeTokenAlt extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
