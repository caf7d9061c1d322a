package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser;

import pharmacy.ubxty.com.pharmacy.webservice.model.Reply;

/**
 * Reply of get_all_request for a user's prescription requests ("003" means none): a status, a
 * message and the list under "information".
 */
public class GetAllRequestUserSend extends Reply<Information> {
}
