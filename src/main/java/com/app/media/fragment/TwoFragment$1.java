package com.app.media.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class TwoFragment$1
        extends reflect.TypeReference<ArrayList<HashMap<String, Object>>>
{

    TwoFragment$1()
    {
        super();
    }
}
