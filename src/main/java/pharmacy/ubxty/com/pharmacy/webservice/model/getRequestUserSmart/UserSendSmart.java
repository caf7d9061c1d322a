package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart;

import pharmacy.ubxty.com.pharmacy.webservice.model.Reply;

/**
 * Reply of get_all_request for a user's single-medicine (smart) requests: a status, a message and
 * the list under "information".
 */
public class UserSendSmart extends Reply<Information> {
}
