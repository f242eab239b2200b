package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the same list-of-maps type as HomeToolsTypeToken.
 */
public final class ShortVideoApiTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>>{
}
