package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclass that keeps ArrayList<HashMap<String, Object>> visible to the deserializer at runtime.
 */
public final class ListMapTypeTokenTwo extends TypeReference<ArrayList<HashMap<String, Object>>> {}
