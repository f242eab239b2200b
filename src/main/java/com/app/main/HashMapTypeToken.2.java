package com.app.main;

import java.util.HashMap;

/**
 * Keeps the generic type HashMap<String, Object> available at runtime for JSON parsing.
 */
public final class HashMapTypeToken extends types.TypeHolder<HashMap<String, Object>> {
}
