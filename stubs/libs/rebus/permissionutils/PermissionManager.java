// Stands in for permission-utils' PermissionManager: a small working replacement that hands on to
// Android's runtime permission request and gives the answer to a SmartCallback.
package rebus.permissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * ask() calls back at once when every permission is granted already; otherwise it requests the
 * missing ones, and the activity hands the answer on through handleResult from its
 * onRequestPermissionsResult.
 */
public class PermissionManager {

    static final int REQUEST_CODE = 1100;

    private static PermissionManager pending;

    private final List<PermissionEnum> permissions = new ArrayList<>();
    private SmartCallback callback;

    private PermissionManager() {
    }

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        for (PermissionEnum permission : permissions) {
            this.permissions.add(permission);
        }
        return this;
    }

    public PermissionManager callback(SmartCallback callback) {
        this.callback = callback;
        return this;
    }

    public void ask(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (PermissionEnum permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission.toString())
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission.toString());
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.result(true, false);
            }
            return;
        }
        pending = this;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Gives the answer to the waiting request's callback. A denied permission for which Android
     * shows no rationale any more counts as permanently denied.
     */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        PermissionManager request = pending;
        pending = null;
        boolean allGranted = grantResults.length > 0;
        boolean permanentlyDenied = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    permanentlyDenied = true;
                }
            }
        }
        if (request.callback != null) {
            request.callback.result(allGranted, permanentlyDenied);
        }
    }
}
