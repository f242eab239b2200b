/*
 * Turns ResponseCallback's onSuccess and onFailure into abstract onRequestSuccess and
 * onRequestFailed, so done and failed reach them.
 */
package util;

public abstract class RequestCallback extends ResponseCallback {
    public RequestCallback(int kind) {
        super(kind);
    }

    public abstract void onRequestSuccess(int code, Object result);

    public abstract void onRequestFailed(Exception e);

    @Override
    public void onSuccess(int code, Object result) {
        onRequestSuccess(code, result);
    }

    @Override
    public void onFailure(Exception e) {
        onRequestFailed(e);
    }
}
