package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import typeinfo.TypeHolder;

// Captures the generic type of a list of maps.
public final class MapListType extends TypeHolder<ArrayList<HashMap<String, Object>>> {}
