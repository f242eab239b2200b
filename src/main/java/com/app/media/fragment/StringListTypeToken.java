/*
 * Gson type token that reads a JSON array as a list of strings.
 */
package com.app.media.fragment;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {}
