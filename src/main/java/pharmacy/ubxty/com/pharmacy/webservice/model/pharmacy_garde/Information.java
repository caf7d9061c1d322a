/*
 * Describes one place in the pharmacy_garde data as Gson maps it from JSON, each field bound to
 * the key in its @SerializedName. It shares the place keys used by InfoPharmacie but adds
 * photo_place and a start and end date pair, and it has no distance. Dates, coordinates and photo
 * are kept as raw strings and no field is validated, so absent keys leave nulls that callers must
 * check.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.pharmacy_garde;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Information {

    @SerializedName("adresse_place")
    @Expose
    private String adressePlace;
    /**
     * The two dates stay as unparsed strings, and this class sets no format. Comparing or ordering
     * them requires the caller to parse both with one agreed format.
     */
    @SerializedName("date_debut")
    @Expose
    private String dateDebut;
    @SerializedName("date_fin")
    @Expose
    private String dateFin;
    @SerializedName("longitude_place")
    @Expose
    private String longitudePlace;
    @SerializedName("denomination_place")
    @Expose
    private String denominationPlace;
    /**
     * Holds whatever string the JSON gives for the photo; it is neither fetched nor checked here.
     */
    @SerializedName("photo_place")
    @Expose
    private String photoPlace;
    @SerializedName("id_place")
    @Expose
    private Integer idPlace;
    @SerializedName("latitude_place")
    @Expose
    private String latitudePlace;
    @SerializedName("phone_place")
    @Expose
    private String phonePlace;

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

    public String getPhotoPlace() {
        return photoPlace;
    }

    public void setPhotoPlace(String photoPlace) {
        this.photoPlace = photoPlace;
    }

    public String getDateDebut() {
        return dateDebut;
    }

    public void setDateDebut(String dateDebut) {
        this.dateDebut = dateDebut;
    }

    public String getDateFin() {
        return dateFin;
    }

    public void setDateFin(String dateFin) {
        this.dateFin = dateFin;
    }

}
