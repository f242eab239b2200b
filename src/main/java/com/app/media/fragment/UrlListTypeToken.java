/*
 * Gson type token for a list of strings. Its constructor is visible only inside this package.
 */
package com.app.media.fragment;

import java.util.ArrayList;

public final class UrlListTypeToken
        extends com.google.gson.reflect.TypeToken<ArrayList<String>>
{

    UrlListTypeToken()
    {
        super();
    }
}
