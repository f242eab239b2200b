package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclass carrying HashMap<String, Object> as a runtime type.
 */
public final class MapTypeTokenTen extends TypeReference<HashMap<String, Object>> {}
