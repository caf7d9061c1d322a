/*
 * InfoPharmacie carries the place details nested under info_pharmacie in a Content record. Gson
 * maps them one field per JSON key, and they are read and written through plain getters and
 * setters. Only the id is numeric; the coordinates, phone and address are strings, and an absent
 * key leaves its field null.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.smartnofrification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoPharmacie {
    @SerializedName("id_place")
    @Expose
    private Integer idPlace;
    /**
     * Latitude and longitude are strings, so a caller needs Double.parseDouble on both before
     * using them as a position. That call throws NumberFormatException on a non-numeric value and
     * NullPointerException when the key was absent.
     */
    @SerializedName("latitude_place")
    @Expose
    private String latitudePlace;
    @SerializedName("denomination_place")
    @Expose
    private String denominationPlace;
    @SerializedName("phone_place")
    @Expose
    private String phonePlace;
    @SerializedName("longitude_place")
    @Expose
    private String longitudePlace;
    @SerializedName("adresse_place")
    @Expose
    private String adressePlace;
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
