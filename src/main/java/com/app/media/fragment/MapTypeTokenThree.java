package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Keeps the HashMap<String, Object> generic signature available through the superclass.
 */
public final class MapTypeTokenThree extends TypeReference<HashMap<String, Object>> {}
