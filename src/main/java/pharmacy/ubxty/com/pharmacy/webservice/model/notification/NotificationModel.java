package pharmacy.ubxty.com.pharmacy.webservice.model.notification;

import pharmacy.ubxty.com.pharmacy.webservice.model.PushData;

/**
 * An FCM data message whose content is this package's Content.
 */
public class NotificationModel extends PushData<Content> {
}
