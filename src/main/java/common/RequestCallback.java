/*
 * Redeclares onSuccess and onError as abstract, so every concrete subclass must implement both
 * itself.
 */
package common;

public abstract class RequestCallback extends util.ResponseCallback {
    public RequestCallback(int kind) {
        super(kind);
    }

    @Override
    public abstract void onSuccess(int code, Object result);

    @Override
    public abstract void onError(Exception e);
}
