/*
 * Gson type token for one map from string keys to objects.
 */
package com.app.media.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class LoadMoreResponseType extends TypeToken<HashMap<String, Object>> {}
