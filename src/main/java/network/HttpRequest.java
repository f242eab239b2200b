package network;

import com.google.gson.Gson;

public class HttpRequest extends http.HttpCall {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
