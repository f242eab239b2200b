package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class MusicListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {}
