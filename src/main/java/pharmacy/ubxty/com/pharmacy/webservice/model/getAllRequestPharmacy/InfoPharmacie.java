/*
 * Describes one pharmacy place attached to a search request, as Gson fills it from a JSON object:
 * identity, contact details, position, current status and the list of steps the request went
 * through there. Gson builds it through the no-argument constructor and writes each field by its
 * snake_case key, nesting AllStep objects for the all_step array. The full constructor and the
 * setters serve code that builds or edits instances by hand.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getAllRequestPharmacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoPharmacie {

    /**
     * Kept as plain text: Gson expects a JSON string under this key and does not parse what the
     * text holds.
     */
    @SerializedName("json_ordonnance")
    @Expose
    private String jsonOrdonnance;
    @SerializedName("id_place")
    @Expose
    private Integer idPlace;
    @SerializedName("denomination_place")
    @Expose
    private String denominationPlace;
    @SerializedName("phone_place")
    @Expose
    private String phonePlace;
    @SerializedName("adresse_place")
    @Expose
    private String adressePlace;
    /**
     * Latitude and longitude stay strings, so any numeric use must parse them; for example,
     * Double.parseDouble("36.8") gives 36.8, and a missing key leaves null.
     */
    @SerializedName("latitude_place")
    @Expose
    private String latitudePlace;
    @SerializedName("longitude_place")
    @Expose
    private String longitudePlace;
    @SerializedName("status_request")
    @Expose
    private Integer statusRequest;
    /**
     * Starts as null rather than an empty list, so when all_step is absent callers must null-check
     * before iterating.
     */
    @SerializedName("all_step")
    @Expose
    private List<AllStep> allStep = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public InfoPharmacie() {
    }

    public InfoPharmacie(String jsonOrdonnance, Integer idPlace, String denominationPlace, String phonePlace, String adressePlace, String latitudePlace, String longitudePlace, Integer statusRequest, List<AllStep> allStep) {
        super();
        this.jsonOrdonnance = jsonOrdonnance;
        this.idPlace = idPlace;
        this.denominationPlace = denominationPlace;
        this.phonePlace = phonePlace;
        this.adressePlace = adressePlace;
        this.latitudePlace = latitudePlace;
        this.longitudePlace = longitudePlace;
        this.statusRequest = statusRequest;
        this.allStep = allStep;
    }

    public String getJsonOrdonnance() {
        return jsonOrdonnance;
    }

    public void setJsonOrdonnance(String jsonOrdonnance) {
        this.jsonOrdonnance = jsonOrdonnance;
    }

    public Integer getIdPlace() {
        return idPlace;
    }

    public void setIdPlace(Integer idPlace) {
        this.idPlace = idPlace;
    }

    public String getDenominationPlace() {
        return denominationPlace;
    }

    public void setDenominationPlace(String denominationPlace) {
        this.denominationPlace = denominationPlace;
    }

    public String getPhonePlace() {
        return phonePlace;
    }

    public void setPhonePlace(String phonePlace) {
        this.phonePlace = phonePlace;
    }

    public String getAdressePlace() {
        return adressePlace;
    }

    public void setAdressePlace(String adressePlace) {
        this.adressePlace = adressePlace;
    }

    public String getLatitudePlace() {
        return latitudePlace;
    }

    public void setLatitudePlace(String latitudePlace) {
        this.latitudePlace = latitudePlace;
    }

    public String getLongitudePlace() {
        return longitudePlace;
    }

    public void setLongitudePlace(String longitudePlace) {
        this.longitudePlace = longitudePlace;
    }

    public Integer getStatusRequest() {
        return statusRequest;
    }

    public void setStatusRequest(Integer statusRequest) {
        this.statusRequest = statusRequest;
    }

    public List<AllStep> getAllStep() {
        return allStep;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getAllStep.
     */
    public void setAllStep(List<AllStep> allStep) {
        this.allStep = allStep;
    }

}
