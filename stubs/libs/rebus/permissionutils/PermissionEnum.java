// Stands in for permission-utils' PermissionEnum: the runtime permissions the app asks for.
package rebus.permissionutils;

import android.Manifest;

public enum PermissionEnum {
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    /**
     * The Android permission name, e.g. android.permission.ACCESS_FINE_LOCATION.
     */
    @Override
    public String toString() {
        return permission;
    }
}
