// Stands in for permission-utils' PermissionUtils: opens the system's settings page of an app and
// tells whether permissions are granted.
package rebus.permissionutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static void openApplicationSettings(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }

    /** True when every one of the permissions is granted. */
    public static boolean isGranted(Context context, PermissionEnum... permissions) {
        for (PermissionEnum permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission.toString()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
