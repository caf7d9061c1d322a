package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle;

/**
 * The medicine of a single-medicine request, under "info_drugs": the same keys as the smart
 * notification's. Serializable through it, because the request travels in a Bundle.
 */
public class InfoDrugs extends pharmacy.ubxty.com.pharmacy.webservice.model.smartnofrification.InfoDrugs {
}
