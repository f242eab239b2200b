package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Subclass preserving the list-of-maps type arguments for the JSON deserializer.
 */
public final class ListMapTypeTokenNine extends TypeReference<ArrayList<HashMap<String, Object>>> {}
