package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Carries HashMap<String, Object> as a runtime type for typed deserialization.
 */
public final class MapTypeTokenFour extends TypeReference<HashMap<String, Object>> {}
