package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Runtime type token for HashMap<String, Object>, preserved by subclassing.
 */
public final class MapTypeTokenSix extends TypeReference<HashMap<String, Object>> {}
