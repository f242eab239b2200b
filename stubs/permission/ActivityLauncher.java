// Stand-in for an XXPermissions-like StartActivityManager (not served): starts an intent from an
// activity (for a result) or from a context; a screen that does not exist is reported as false.
package permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher {
    public static boolean startForResult(ContextStarter starter, Intent intent, int requestCode) {
        try {
            starter.start(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean start(ContextStarter starter, Intent intent) {
        return startForResult(starter, intent, -1);
    }

    public static class ContextStarter {
        final Context context;

        public ContextStarter(Context context) {
            this.context = context;
        }

        void start(Intent intent, int requestCode) {
            context.startActivity(intent);
        }
    }

    public static final class ActivityStarter extends ContextStarter {
        public ActivityStarter(Activity activity) {
            super(activity);
        }

        @Override
        void start(Intent intent, int requestCode) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }
}
