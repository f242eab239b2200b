package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclassing retains the list-of-maps type arguments for runtime JSON parsing.
 */
public final class ListMapTypeTokenThree extends TypeReference<ArrayList<HashMap<String, Object>>> {}
