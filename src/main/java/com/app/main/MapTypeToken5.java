/*
 * Gives Gson the full generic type HashMap<String, Object>, which plain class literals cannot
 * express because type arguments are erased.
 */
package com.app.main;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeToken5 extends TypeToken<HashMap<String, Object>> {
}
