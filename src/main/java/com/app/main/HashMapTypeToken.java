package com.app.main;

import java.util.HashMap;

import reflect.GenericType;

public final class HashMapTypeToken extends GenericType<HashMap<String, Object>> {}
