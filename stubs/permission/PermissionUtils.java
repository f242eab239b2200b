// Stand-in for an XXPermissions-like PermissionUtils (not served): the activity behind a context,
// the app's settings screen, and the permission check.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

public final class PermissionUtils {
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Ignores the permissions and always gives the app details screen; XXPermissions picks a
     * screen per permission.
     */
    public static Intent getSettingIntent(Context context, List<String> permissions) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    public static boolean isGranted(Context context, String permission) {
        return PermissionChecker.isGranted(context, permission);
    }
}
