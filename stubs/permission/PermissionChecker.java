// Stand-in for an XXPermissions-like runtime permission request (not served), on Android's own
// API: checkSelfPermission, and requestPermissions through a headless fragment.
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class PermissionChecker {
    private final Context context;
    private final ArrayList<String> permissions = new ArrayList<>();
    // The caller clears it to skip manifest checks; none are made here.
    public boolean checkMode;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * Uses only checkSelfPermission, so special permissions such as drawing over other apps read
     * as not granted, unlike XXPermissions, which checks those through their own system APIs.
     */
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    public PermissionChecker permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /**
     * Every listed permission goes through the runtime dialog, so special permissions come back
     * denied here, where XXPermissions sends them to their settings screens.
     */
    public void request(ResultListener listener) {
        ArrayList<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (!(PermissionUtils.findActivity(context) instanceof FragmentActivity)) {
            listener.onDenied(denied, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.listener = listener;
        ((FragmentActivity) PermissionUtils.findActivity(context)).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static final class RequestFragment extends Fragment {
        String[] permissions;
        ResultListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, 0x400);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    never |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                listener.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                listener.onDenied(denied, never);
            }
        }
    }
}
