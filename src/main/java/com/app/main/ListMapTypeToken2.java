package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

/**
 * Captures the same list-of-maps type as ListMapTypeToken.
 */
public final class ListMapTypeToken2 extends TypeCapture<ArrayList<HashMap<String, Object>>>{
}
