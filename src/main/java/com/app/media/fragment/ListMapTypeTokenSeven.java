package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeReference;

/**
 * Keeps the list-of-maps generic arguments readable through the superclass signature.
 */
public final class ListMapTypeTokenSeven extends TypeReference<ArrayList<HashMap<String, Object>>> {}
