/*
 * Holds the custom cloud-messaging permission name under a nested permission class.
 */
package rensanix.com.rensanix;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "rensanix.com.rensanix.permission.C2D_MESSAGE";
    }
}
