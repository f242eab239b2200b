package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

/**
 * Keeps the full generic type ArrayList<HashMap<String, Object>> for JSON parsing.
 */
public final class MapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
