package pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin;

import pharmacy.ubxty.com.pharmacy.webservice.model.Reply;

/**
 * Reply of get_medicament (the medicine catalogue): a status, a message and the list under
 * "information".
 */
public class GetMedicin extends Reply<Information> {
}
