/*
 * Gson model of a search record. It holds three boxed ids (the link record, the user and the
 * medicine) and the user's position as latitude and longitude strings.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getAllRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoSearch {

    /**
     * All three ids are Integer rather than int, so a missing JSON key gives null instead of 0.
     * Unboxing such a null throws NullPointerException.
     */
    @SerializedName("id_medicament_user")
    @Expose
    private Integer idMedicamentUser;
    @SerializedName("id_user")
    @Expose
    private Integer idUser;
    @SerializedName("id_medicament")
    @Expose
    private Integer idMedicament;
    /**
     * The position is kept as text, like the place coordinates in InfoPharmacie. Parse it before
     * comparing it with a LatLng.
     */
    @SerializedName("user_lat")
    @Expose
    private String userLat;
    @SerializedName("user_long")
    @Expose
    private String userLong;

    public InfoSearch() {
    }

    public InfoSearch(Integer idMedicamentUser, Integer idUser, Integer idMedicament, String userLat, String userLong) {
        this.idMedicamentUser = idMedicamentUser;
        this.idUser = idUser;
        this.idMedicament = idMedicament;
        this.userLat = userLat;
        this.userLong = userLong;
    }

    public Integer getIdMedicamentUser() {
        return idMedicamentUser;
    }

    public void setIdMedicamentUser(Integer idMedicamentUser) {
        this.idMedicamentUser = idMedicamentUser;
    }

    public Integer getIdUser() {
        return idUser;
    }

    public void setIdUser(Integer idUser) {
        this.idUser = idUser;
    }

    public Integer getIdMedicament() {
        return idMedicament;
    }

    public void setIdMedicament(Integer idMedicament) {
        this.idMedicament = idMedicament;
    }

    public String getUserLat() {
        return userLat;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    public String getUserLong() {
        return userLong;
    }

    public void setUserLong(String userLong) {
        this.userLong = userLong;
    }

}
