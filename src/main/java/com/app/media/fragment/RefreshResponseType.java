package com.app.media.fragment;

import java.util.HashMap;

import reflect.TypeToken;

public final class RefreshResponseType extends TypeToken<HashMap<String, Object>> {}
