package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeToken;

public final class PlayResponseType extends TypeToken<HashMap<String, Object>> {}
