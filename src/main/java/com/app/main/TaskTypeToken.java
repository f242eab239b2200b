package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import typeref.TypeCapture;

/**
 * Extending with a concrete type argument keeps the nested list-of-maps type readable at runtime.
 */
public final class TaskTypeToken extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
