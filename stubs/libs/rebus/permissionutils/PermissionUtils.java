// Stands in for permission-utils' PermissionUtils: opens the system's settings page of an app.
package rebus.permissionutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static void openApplicationSettings(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }
}
