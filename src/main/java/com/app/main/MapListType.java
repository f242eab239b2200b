package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Captures the generic type of a list of maps.
public final class MapListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
