package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeToken;

public final class PlayResponseTypeToken extends TypeToken<HashMap<String, Object>> {}
