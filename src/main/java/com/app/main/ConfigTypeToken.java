/*
 * Gson TypeToken for a JSON object read as HashMap<String, Object>.
 */
package com.app.main;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ConfigTypeToken extends TypeToken<HashMap<String, Object>> {}
