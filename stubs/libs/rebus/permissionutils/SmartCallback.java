// Stands in for permission-utils' SmartCallback: the answer to a PermissionManager request.
package rebus.permissionutils;

public interface SmartCallback {
    void result(boolean allPermissionsGranted, boolean somePermissionsPermanentlyDenied);
}
