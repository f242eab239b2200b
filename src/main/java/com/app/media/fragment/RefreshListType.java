package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class RefreshListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
