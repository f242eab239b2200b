package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class MoreMusicListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {}
