/*
 * Subclass that keeps the list-of-maps generic type visible to Gson.
 */
package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListMapTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
