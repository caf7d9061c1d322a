package pharmacy.ubxty.com.pharmacy.Notifications;

/**
 * Actions of the buttons on the app's notifications: "Open" goes to MyReciver, "Dismiss" to
 * NotificationReceiver.
 */
public class NotificationHelper {

    public static final String POSITIVE_CLICK = "pharmacy.ubxty.com.pharmacy.POSITIVE_CLICK";
    public static final String NEGATIVE_CLICK = "pharmacy.ubxty.com.pharmacy.NEGATIVE_CLICK";
}
