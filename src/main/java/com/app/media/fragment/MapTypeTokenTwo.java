package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * A subclass keeps the HashMap<String, Object> type arguments available at runtime.
 */
public final class MapTypeTokenTwo extends TypeReference<HashMap<String, Object>> {}
