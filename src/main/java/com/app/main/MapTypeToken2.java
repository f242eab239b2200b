package com.app.main;

import java.util.HashMap;

import reflect.TypeCapture;

/**
 * Captures the same HashMap<String, Object> type as MapTypeToken.
 */
public final class MapTypeToken2 extends TypeCapture<HashMap<String, Object>>{
}
