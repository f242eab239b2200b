package com.app.media.fragment;

import java.util.ArrayList;

public final class TwoFragment$2
        extends reflect.TypeReference<ArrayList<String>>
{

    TwoFragment$2()
    {
        super();
    }
}
