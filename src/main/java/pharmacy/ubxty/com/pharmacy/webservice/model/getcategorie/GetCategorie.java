package pharmacy.ubxty.com.pharmacy.webservice.model.getcategorie;

import pharmacy.ubxty.com.pharmacy.webservice.model.Reply;

/**
 * Reply of get_categorie (the place categories): a status, a message and the list under
 * "information".
 */
public class GetCategorie extends Reply<Information> {
}
