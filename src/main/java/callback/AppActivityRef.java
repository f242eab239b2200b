/*
 * An abstract subclass of util.ResponseCallback that only forwards kind to its parent constructor.
 */
package callback;

public abstract class AppActivityRef extends util.ResponseCallback {
    public AppActivityRef(int kind) {
        super(kind);
    }
}
