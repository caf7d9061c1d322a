/*
 * Gson model of one place entry: its id, name, phone, address, coordinates and a drug price, each
 * bound to a French-named JSON key. It also holds the list of AllStep records found under
 * all_step. Every value keeps its JSON text form apart from the id.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getAllRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoPharmacie {

    /**
     * A boxed Integer, so it stays null when id_place is missing, and unboxing it to int would
     * then throw NullPointerException.
     */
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
     * Latitude and longitude are kept as strings, so they must be parsed before building a LatLng
     * or doing distance math. A null or non-numeric value will fail at that parse.
     */
    @SerializedName("latitude_place")
    @Expose
    private String latitudePlace;
    @SerializedName("longitude_place")
    @Expose
    private String longitudePlace;
    /**
     * Kept as the server's text, with no number or currency format applied here.
     */
    @SerializedName("price_drugs")
    @Expose
    private String priceDrugs;
    /**
     * Stays null when the JSON has no all_step key, so callers need to check before iterating it.
     */
    @SerializedName("all_step")
    @Expose
    private List<AllStep> allStep = null;

    public InfoPharmacie() {
    }

    public InfoPharmacie(Integer idPlace, String denominationPlace, String phonePlace, String adressePlace, String latitudePlace, String longitudePlace, String priceDrugs, List<AllStep> allStep) {
        this.idPlace = idPlace;
        this.denominationPlace = denominationPlace;
        this.phonePlace = phonePlace;
        this.adressePlace = adressePlace;
        this.latitudePlace = latitudePlace;
        this.longitudePlace = longitudePlace;
        this.priceDrugs = priceDrugs;
        this.allStep = allStep;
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

    public String getPriceDrugs() {
        return priceDrugs;
    }

    public void setPriceDrugs(String priceDrugs) {
        this.priceDrugs = priceDrugs;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<AllStep> getAllStep() {
        return allStep;
    }

    public void setAllStep(List<AllStep> allStep) {
        this.allStep = allStep;
    }

}
