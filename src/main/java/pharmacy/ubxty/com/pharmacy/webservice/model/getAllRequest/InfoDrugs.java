package pharmacy.ubxty.com.pharmacy.webservice.model.getAllRequest;

/**
 * The medicine of a request, under "info_drugs": the same keys as getRequestsingle.InfoDrugs.
 */
public class InfoDrugs extends pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.InfoDrugs {

}
