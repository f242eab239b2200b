package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Keeps HashMap<String, Object> available at runtime for the JSON deserializer.
 */
public final class MapTypeTokenEleven extends TypeReference<HashMap<String, Object>> {}
