/*
 * Gson TypeToken capturing a list of String-to-Object maps.
 */
package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class AtlasApiTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {}
