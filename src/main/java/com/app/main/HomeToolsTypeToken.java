/*
 * Captures the list-of-maps generic type so Gson can deserialize into it.
 */
package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HomeToolsTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>>{
}
