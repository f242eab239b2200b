/*
 * Gson type token that lets a JSON array of objects be read as ArrayList<HashMap<String, Object>>.
 */
package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class InformTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
