package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

public final class ListMapTypeToken extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
