package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Preserves ArrayList<HashMap<String, Object>> at runtime via the generic superclass.
 */
public final class ListMapTypeTokenFour extends TypeReference<ArrayList<HashMap<String, Object>>> {}
