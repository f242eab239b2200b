package com.app.main;

import java.util.HashMap;

import reflect.TypeCapture;

/**
 * Subclassing keeps HashMap<String, Object> available at runtime despite erasure.
 */
public final class MapTypeToken extends TypeCapture<HashMap<String, Object>>{
}
