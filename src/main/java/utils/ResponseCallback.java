/*
 * Makes onSuccess and onFailure abstract, so subclasses here must implement both.
 */
package utils;

public abstract class ResponseCallback extends util.ResponseCallback {
    public ResponseCallback(int kind) {
        super(kind);
    }

    @Override
    public abstract void onSuccess(int code, Object result);

    @Override
    public abstract void onFailure(Exception e);
}
