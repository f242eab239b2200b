/*
 * Gson type token that reads a JSON array as a list of string-keyed maps.
 */
package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class RefreshListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
