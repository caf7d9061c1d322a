package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle;

/**
 * The user who sent a request, under "info_user": the same keys as getRequest.InfoUser.
 */
public class InfoUser extends pharmacy.ubxty.com.pharmacy.webservice.model.getRequest.InfoUser {

}
