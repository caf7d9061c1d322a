package pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor;

import pharmacy.ubxty.com.pharmacy.webservice.model.Reply;

/**
 * Reply of get_docteur, read as the plain doctor list: a status, a message and the list under
 * "information".
 */
public class GetDoctor extends Reply<Information> {
}
