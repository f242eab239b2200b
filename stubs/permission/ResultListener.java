// Stand-in for an XXPermissions-like OnPermissionCallback (not served): the outcome of
// PermissionChecker.request.
package permission;

import java.util.ArrayList;

public interface ResultListener {
    void onGranted(ArrayList<String> permissions, boolean all);

    default void onDenied(ArrayList<String> permissions, boolean never) {}
}
