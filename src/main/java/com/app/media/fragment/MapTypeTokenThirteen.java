package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing keeps HashMap<String, Object> readable at runtime for parsing.
 */
public final class MapTypeTokenThirteen extends TypeReference<HashMap<String, Object>> {}
