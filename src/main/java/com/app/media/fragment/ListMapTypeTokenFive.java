/*
 * Gson type token for parsing JSON into a list of string-keyed maps.
 */
package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ListMapTypeTokenFive extends TypeToken<ArrayList<HashMap<String, Object>>> {}
