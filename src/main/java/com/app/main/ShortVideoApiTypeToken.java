package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

/**
 * Captures the same list-of-maps type as HomeToolsTypeToken.
 */
public final class ShortVideoApiTypeToken extends TypeCapture<ArrayList<HashMap<String, Object>>>{
}
