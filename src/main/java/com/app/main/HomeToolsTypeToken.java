package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

/**
 * Subclassing keeps ArrayList<HashMap<String, Object>> available at runtime despite erasure.
 */
public final class HomeToolsTypeToken extends TypeCapture<ArrayList<HashMap<String, Object>>>{
}
