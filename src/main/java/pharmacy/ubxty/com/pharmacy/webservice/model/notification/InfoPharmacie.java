/*
 * Describes one InfoPharmacie record nested inside Content, mapped from JSON by Gson through the
 * @SerializedName keys. It is Serializable so it can be written as part of a Content. Its only
 * typed value is the Integer idPlace; the coordinates, denominationPlace, phone and address all
 * stay as text. No method links the fields, so latitude and longitude can be set separately and an
 * object may hold one without the other.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoPharmacie  implements Serializable {

    /**
     * Boxed, so null when id_place is absent from the JSON.
     */
    @SerializedName("id_place")
    @Expose
    private Integer idPlace;
    /**
     * Latitude and longitude are strings, so a caller must parse them, e.g.
     * Double.parseDouble("36.8"). That call throws NumberFormatException on empty or non-numeric
     * text and NullPointerException on null.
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

    public InfoPharmacie() {
    }

    /**
     * Takes values in field-declaration order, which puts latitude second and longitude fifth.
     * Five of the six parameters are String, so a misplaced argument still compiles.
     */
    public InfoPharmacie(Integer idPlace, String latitudePlace, String denominationPlace, String phonePlace, String longitudePlace, String adressePlace) {
        this.idPlace = idPlace;
        this.latitudePlace = latitudePlace;
        this.denominationPlace = denominationPlace;
        this.phonePlace = phonePlace;
        this.longitudePlace = longitudePlace;
        this.adressePlace = adressePlace;
    }

    /**
     * @return The idPlace
     */
    public Integer getIdPlace() {
        return idPlace;
    }

    /**
     * @param idPlace The id_place
     */
    public void setIdPlace(Integer idPlace) {
        this.idPlace = idPlace;
    }

    /**
     * @return The latitudePlace
     */
    public String getLatitudePlace() {
        return latitudePlace;
    }

    /**
     * @param latitudePlace The latitude_place
     */
    public void setLatitudePlace(String latitudePlace) {
        this.latitudePlace = latitudePlace;
    }

    /**
     * @return The denominationPlace
     */
    public String getDenominationPlace() {
        return denominationPlace;
    }

    /**
     * @param denominationPlace The denomination_place
     */
    public void setDenominationPlace(String denominationPlace) {
        this.denominationPlace = denominationPlace;
    }

    /**
     * @return The phonePlace
     */
    public String getPhonePlace() {
        return phonePlace;
    }

    /**
     * @param phonePlace The phone_place
     */
    public void setPhonePlace(String phonePlace) {
        this.phonePlace = phonePlace;
    }

    /**
     * @return The longitudePlace
     */
    public String getLongitudePlace() {
        return longitudePlace;
    }

    /**
     * @param longitudePlace The longitude_place
     */
    public void setLongitudePlace(String longitudePlace) {
        this.longitudePlace = longitudePlace;
    }

    /**
     * @return The adressePlace
     */
    public String getAdressePlace() {
        return adressePlace;
    }

    /**
     * @param adressePlace The adresse_place
     */
    public void setAdressePlace(String adressePlace) {
        this.adressePlace = adressePlace;
    }
}
