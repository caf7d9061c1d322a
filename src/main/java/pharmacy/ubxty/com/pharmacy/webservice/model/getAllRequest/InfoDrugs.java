package pharmacy.ubxty.com.pharmacy.webservice.model.getAllRequest;

/**
 * The medicine of a request, under "info_drugs": the same keys as the smart notification's.
 */
public class InfoDrugs extends pharmacy.ubxty.com.pharmacy.webservice.model.smartnofrification.InfoDrugs {

}
