package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Keeps HashMap<String, Object> readable at runtime through the superclass.
 */
public final class MapTypeTokenSeven extends TypeReference<HashMap<String, Object>> {}
