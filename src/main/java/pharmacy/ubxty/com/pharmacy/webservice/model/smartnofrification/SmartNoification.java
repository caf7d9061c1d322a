package pharmacy.ubxty.com.pharmacy.webservice.model.smartnofrification;

import pharmacy.ubxty.com.pharmacy.webservice.model.PushData;

/**
 * An FCM data message whose content is this package's Content.
 */
public class SmartNoification extends PushData<Content> {
}
