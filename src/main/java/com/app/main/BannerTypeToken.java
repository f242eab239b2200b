package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fixes the type argument in the superclass signature, where reflection can still read it despite
 * erasure.
 */
public final class BannerTypeToken extends u632ufecdu62fu62c.ufeddu628u640u642_2<ArrayList<HashMap<String, Object>>> {
}
