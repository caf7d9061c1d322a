package pharmacy.ubxty.com.pharmacy.webservice.model.getRequest;

import pharmacy.ubxty.com.pharmacy.webservice.model.Reply;

/**
 * Reply of get_all_request for a pharmacy's prescription requests: a status, a message and the
 * list under "information".
 */
public class GetAllRequest extends Reply<Information> {
}
