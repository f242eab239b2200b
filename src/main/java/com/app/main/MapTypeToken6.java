package com.app.main;

import java.util.HashMap;

import typeref.TypeCapture;

/**
 * Extending with a concrete type argument keeps HashMap<String, Object> readable at runtime.
 */
public final class MapTypeToken6 extends TypeCapture<HashMap<String, Object>> {
}
