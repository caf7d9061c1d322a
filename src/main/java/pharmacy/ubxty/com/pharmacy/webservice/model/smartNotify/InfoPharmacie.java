/*
 * Describes one pharmacy entry from the info_pharmacie array of a notification as Gson maps it:
 * denomination, address, phone, coordinates, distance and an id. Only idPlace is numeric. Every
 * other value, including the coordinates and the distance, stays a string.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.smartNotify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoPharmacie {

    @SerializedName("adresse_place")
    @Expose
    private String adressePlace;
    /**
     * Longitude and latitude are strings, so any numeric use needs parsing first, for example with
     * Double.parseDouble. That call throws NumberFormatException on non-numeric text and
     * NullPointerException when the key was absent.
     */
    @SerializedName("longitude_place")
    @Expose
    private String longitudePlace;
    @SerializedName("phone_place")
    @Expose
    private String phonePlace;
    @SerializedName("id_place")
    @Expose
    private Integer idPlace;
    /**
     * Taken from the JSON as given. Nothing here computes it or checks it against the coordinates.
     */
    @SerializedName("distance")
    @Expose
    private String distance;

    public Integer getIdPlace() {
        return idPlace;
    }

    public void setIdPlace(Integer idPlace) {
        this.idPlace = idPlace;
    }


    @SerializedName("latitude_place")
    @Expose
    private String latitudePlace;
    @SerializedName("denomination_place")
    @Expose
    private String denominationPlace;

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
