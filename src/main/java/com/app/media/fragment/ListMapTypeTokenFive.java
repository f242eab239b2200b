package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclass whose generic superclass carries the list-of-maps type at runtime.
 */
public final class ListMapTypeTokenFive extends TypeReference<ArrayList<HashMap<String, Object>>> {}
