package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing keeps HashMap<String, Object> readable at runtime for the JSON deserializer.
 */
public final class MapTypeTokenOne extends TypeReference<HashMap<String, Object>> {}
