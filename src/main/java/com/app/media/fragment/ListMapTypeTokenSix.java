package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Runtime type token for ArrayList<HashMap<String, Object>> used by the deserializer.
 */
public final class ListMapTypeTokenSix extends TypeReference<ArrayList<HashMap<String, Object>>> {}
