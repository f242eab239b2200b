/*
 * Gson type token describing a HashMap from String to Object.
 */
package com.app.media.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeTokenFour extends TypeToken<HashMap<String, Object>> {}
