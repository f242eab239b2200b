package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Runtime type token for HashMap<String, Object>, kept by subclassing.
 */
public final class MapTypeTokenTwelve extends TypeReference<HashMap<String, Object>> {}
