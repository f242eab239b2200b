/*
 * Requires subclasses to implement both onResponse and onError, and passes kind straight up to
 * util.ResponseCallback.
 */
package base;

public abstract class ResponseCallback extends util.ResponseCallback {
    public ResponseCallback(int kind) {
        super(kind);
    }

    @Override
    public abstract void onResponse(int code, Object result);

    @Override
    public abstract void onError(Exception e);
}
