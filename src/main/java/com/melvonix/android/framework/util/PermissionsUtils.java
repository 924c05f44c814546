package com.melvonix.android.framework.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * A helper class to check and request runtime permissions.
 */
public class PermissionsUtils {

    /**
     * The permissions the app asks for, each with its own request code.
     */
    public enum Permission {
        CAMERA(Manifest.permission.CAMERA, 8001),
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, 8002);

        final String name;
        final int requestCode;

        Permission(String name, int requestCode) {
            this.name = name;
            this.requestCode = requestCode;
        }
    }

    /**
     * Outcome of a permission request.
     */
    public enum PermissionStatus {
        ALLOW,
        NEVER_ASK_AGAIN
    }

    public static boolean isPermissionGranted(@NonNull Activity activity, @NonNull Permission permission) {
        return ContextCompat.checkSelfPermission(activity, permission.name) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permission; the answer arrives in the fragment's onRequestPermissionsResult.
     */
    public static void requestPermission(@NonNull Fragment fragment, @NonNull Permission permission) {
        fragment.requestPermissions(new String[]{permission.name}, permission.requestCode);
    }

    /**
     * Reads the answer to {@link #requestPermission} from onRequestPermissionsResult.
     *
     * @return ALLOW when granted, NEVER_ASK_AGAIN when denied for good, or null when the result is
     * for another request or the user may still be asked again
     */
    public static PermissionStatus isRequestGranted(int requestCode, @NonNull String[] permissions,
                                                    @NonNull int[] grantResults, @NonNull Fragment fragment,
                                                    @NonNull Permission permission) {
        if (requestCode != permission.requestCode) {
            return null;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.name.equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    return PermissionStatus.ALLOW;
                }
                return fragment.shouldShowRequestPermissionRationale(permission.name) ? null
                        : PermissionStatus.NEVER_ASK_AGAIN;
            }
        }
        return null;
    }
}
