/*
 * Gson type token that reads a JSON object as a map from string keys to values.
 */
package com.app.media.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class RefreshResponseType extends TypeToken<HashMap<String, Object>> {}
