/*
 * Gson type token for reading JSON into a list of string-keyed maps.
 */
package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

public final class BannerTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
