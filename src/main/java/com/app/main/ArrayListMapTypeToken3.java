package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class ArrayListMapTypeToken3 extends TypeToken<ArrayList<HashMap<String, Object>>> {}
