package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Generic superclass keeps ArrayList<HashMap<String, Object>> visible at runtime.
 */
public final class ListMapTypeTokenEight extends TypeReference<ArrayList<HashMap<String, Object>>> {}
