package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle;

import pharmacy.ubxty.com.pharmacy.webservice.model.Reply;

/**
 * Reply of get_all_request for a pharmacy's single-medicine (smart) requests: a status, a message
 * and the list under "information".
 */
public class GetAllRequestSingle extends Reply<Information> {
}
