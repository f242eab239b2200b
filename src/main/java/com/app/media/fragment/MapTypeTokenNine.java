package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Preserves the HashMap<String, Object> type arguments via the generic superclass.
 */
public final class MapTypeTokenNine extends TypeReference<HashMap<String, Object>> {}
