package util;

/**
 * Callback of the app's requests ({@link http.HttpCall}), called on the main thread. Kind 1 gets
 * the body as a String, kind 0 a String[] {final URL, body}. Subclasses override one name of each
 * pair; the other stays a no-op.
 */
public abstract class ResponseCallback {
    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    public void onSuccess(int code, Object result) {
    }

    public void onResponse(int code, Object result) {
    }

    public void onFailure(Exception e) {
    }

    public void onError(Exception e) {
    }

    public void done(int code, Object result) {
        onSuccess(code, result);
        onResponse(code, result);
    }

    public void failed(Exception e) {
        onFailure(e);
        onError(e);
    }
}
