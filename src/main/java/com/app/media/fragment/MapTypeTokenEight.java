package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeReference;

/**
 * Runtime type token for HashMap<String, Object> used by typed parsing.
 */
public final class MapTypeTokenEight extends TypeReference<HashMap<String, Object>> {}
