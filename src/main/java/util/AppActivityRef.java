package util;

/** Request callback whose subclasses all take onSuccess; failures come as onError or onFailure. */
public abstract class AppActivityRef extends ResponseCallback {
    public AppActivityRef(int kind) {
        super(kind);
    }

    @Override
    public abstract void onSuccess(int code, Object result);
}
