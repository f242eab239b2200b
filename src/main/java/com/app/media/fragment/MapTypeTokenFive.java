package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing keeps HashMap<String, Object> available at runtime for parsing.
 */
public final class MapTypeTokenFive extends TypeReference<HashMap<String, Object>> {}
