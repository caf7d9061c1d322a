/*
 * Describes one place from the info_pharmacie array of Content, with Gson filling each field from
 * the JSON key in its @SerializedName. Location, distance and phone come as strings and the
 * identifier as a boxed Integer. No field is checked or converted, and absent keys leave nulls.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.notificationsmart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoPharmacie {

    /**
     * Latitude and longitude are kept as text in separate fields. Callers must parse both before
     * using them as coordinates, and either one may be null on its own.
     */
    @SerializedName("latitude_place")
    @Expose
    private String latitudePlace;
    /**
     * Distance is a string with no unit or format set here, so its meaning depends on the sender.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("longitude_place")
    @Expose
    private String longitudePlace;
    @SerializedName("adresse_place")
    @Expose
    private String adressePlace;
    @SerializedName("id_place")
    @Expose
    private Integer idPlace;
    @SerializedName("denomination_place")
    @Expose
    private String denominationPlace;
    @SerializedName("phone_place")
    @Expose
    private String phonePlace;

    public Integer getIdPlace() {
        return idPlace;
    }

    public void setIdPlace(Integer idPlace) {
        this.idPlace = idPlace;
    }

    public String getLatitudePlace() {
        return latitudePlace;
    }

    public void setLatitudePlace(String latitudePlace) {
        this.latitudePlace = latitudePlace;
    }

    public String getDenominationPlace() {
        return denominationPlace;
    }

    public void setDenominationPlace(String denominationPlace) {
        this.denominationPlace = denominationPlace;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPhonePlace() {
        return phonePlace;
    }

    public void setPhonePlace(String phonePlace) {
        this.phonePlace = phonePlace;
    }

    public String getLongitudePlace() {
        return longitudePlace;
    }

    public void setLongitudePlace(String longitudePlace) {
        this.longitudePlace = longitudePlace;
    }

    public String getAdressePlace() {
        return adressePlace;
    }

    public void setAdressePlace(String adressePlace) {
        this.adressePlace = adressePlace;
    }

}
