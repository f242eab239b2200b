package com.app.media.fragment;

import java.util.ArrayList;

public final class UrlListTypeToken
        extends reflect.TypeReference<ArrayList<String>>
{

    UrlListTypeToken()
    {
        super();
    }
}
