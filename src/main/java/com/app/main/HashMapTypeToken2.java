package com.app.main;

import java.util.HashMap;

import reflection.TypeHolder;

/**
 * The empty subclass keeps the generic type argument readable at runtime despite erasure.
 */
public final class HashMapTypeToken2 extends TypeHolder<HashMap<String, Object>> {
}
