package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.ResponseCallback;

/**
 * One request of the app over a shared OkHttp client: a GET, or a form POST once params are added
 * (query parameters instead where {@link #query} is set). However it is sent or registered, the
 * callback gets the result on the main thread, and any error (bad URL, I/O, non-2xx) as a failure.
 */
public class HttpCall {
    static final OkHttpClient CLIENT = new OkHttpClient();
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    public String url;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();
    protected boolean query;

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void put(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    // The app reaches the call under several names; each is this request.
    public HttpCall build() {
        return this;
    }

    public HttpCall execute() {
        return this;
    }

    public HttpCall getCall() {
        return this;
    }

    public HttpCall prepare() {
        return this;
    }

    public HttpCall submit() {
        return this;
    }

    public HttpCall send() {
        return this;
    }

    public HttpCall getHandler() {
        return this;
    }

    public HttpCall getCallbacks() {
        return this;
    }

    public HttpCall getHttp() {
        return this;
    }

    // Registering the callback sends the request: nothing else does at those call sites.
    public void setCallback(ResponseCallback cb) {
        enqueue(cb);
    }

    public void addCallback(ResponseCallback cb) {
        enqueue(cb);
    }

    public void execute(ResponseCallback cb) {
        enqueue(cb);
    }

    public void enqueue(ResponseCallback cb) {
        Request request;
        try {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (query) u.addQueryParameter(e.getKey(), e.getValue());
                else form.add(e.getKey(), e.getValue());
            }
            Request.Builder b = new Request.Builder().url(u.build());
            for (Map.Entry<String, String> e : headers.entrySet()) b.header(e.getKey(), e.getValue());
            if (!query && !params.isEmpty()) b.post(form.build());
            request = b.build();
        } catch (Exception e) {
            MAIN.post(() -> cb.failed(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> cb.failed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    String body = response.body().string();
                    int code = response.code();
                    // Kind 0 takes the address the request ended at along with the body.
                    Object result = cb.kind == 0 ? new String[]{response.request().url().toString(), body} : body;
                    MAIN.post(() -> cb.done(code, result));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
