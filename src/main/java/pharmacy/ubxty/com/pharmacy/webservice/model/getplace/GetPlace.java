package pharmacy.ubxty.com.pharmacy.webservice.model.getplace;

import pharmacy.ubxty.com.pharmacy.webservice.model.Reply;

/**
 * Reply of get_place (the places around a position): a status, a message and the list under
 * "information".
 */
public class GetPlace extends Reply<Information> {
}
