/*
 * Passes its kind to common.RequestCallback and adds nothing else.
 */
package utils;

public abstract class RequestCallback extends common.RequestCallback {
    public RequestCallback(int kind) {
        super(kind);
    }
}
