package pharmacy.ubxty.com.pharmacy.webservice.model.smartNotify;

import pharmacy.ubxty.com.pharmacy.webservice.model.PushData;

/**
 * An FCM data message whose content is this package's Content.
 */
public class SmartNoifiy extends PushData<Content> {
}
