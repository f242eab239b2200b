/*
 * Gson type token for an ArrayList of HashMap<String,Object>, which keeps the generic element type
 * available at runtime.
 */
package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HashMapListType extends TypeToken<ArrayList<HashMap<String,Object>>>{
public HashMapListType() { 

 }
}
