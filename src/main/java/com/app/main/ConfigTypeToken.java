package com.app.main;

import java.util.HashMap;

import reflect.TypeToken;

public final class ConfigTypeToken extends TypeToken<HashMap<String, Object>> {}
