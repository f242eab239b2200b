package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.GenericType;

public final class MapListTypeToken extends GenericType<ArrayList<HashMap<String, Object>>> {}
