/*
 * Gson type token LibraryFragment uses to read each tab's top entries.
 */
package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppTopListTypeToken
        extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>
{

    /**
     * Package-private, so only code in this package creates it.
     */
    AppTopListTypeToken()
    {
        super();
    }
}
