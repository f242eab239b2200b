package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflection.TypeCapture;

/**
 * Subclassing keeps ArrayList<HashMap<String,Object>> as the superclass type argument, readable
 * through reflection.
 */
public final class HashMapListType extends TypeCapture<ArrayList<HashMap<String,Object>>>{
public HashMapListType() { 

 }
}
