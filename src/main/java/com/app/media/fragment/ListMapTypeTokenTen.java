package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing retains ArrayList<HashMap<String, Object>> for the deserializer at runtime.
 */
public final class ListMapTypeTokenTen extends TypeReference<ArrayList<HashMap<String, Object>>> {}
