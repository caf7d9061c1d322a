/*
 * Exposes the C2D_MESSAGE permission name as a compile-time string constant.
 */
package pharmacy.ubxty.com.innovcare;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "pharmacy.ubxty.com.pharmacy.permission.C2D_MESSAGE";
    }
}
