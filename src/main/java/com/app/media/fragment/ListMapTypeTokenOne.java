package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing preserves ArrayList<HashMap<String, Object>> at runtime for typed JSON parsing.
 */
public final class ListMapTypeTokenOne extends TypeReference<ArrayList<HashMap<String, Object>>> {}
