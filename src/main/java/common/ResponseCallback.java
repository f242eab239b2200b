/*
 * Passes the kind unchanged to utils.ResponseCallback and adds no behaviour of its own.
 */
package common;

public abstract class ResponseCallback extends utils.ResponseCallback {
    public ResponseCallback(int kind) {
        super(kind);
    }
}
