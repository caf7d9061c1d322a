package pharmacy.ubxty.com.pharmacy.webservice.model.get_partenaire;

import pharmacy.ubxty.com.pharmacy.webservice.model.Reply;

/**
 * Reply of get_partenaire (the sponsors on the About screen): a status, a message and the list
 * under "information".
 */
public class Sponsors extends Reply<Information> {
}
