/*
 * Carries the search context of a notification, read by Gson from the JSON object under
 * info_search in Content. Each field binds to the JSON key named in its @SerializedName. The
 * user's position is held as two strings, and the identifiers and quantity as boxed Integers, so
 * any of them can be null when its key is missing.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.notificationsmart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoSearch {

    @SerializedName("id_user")
    @Expose
    private Integer idUser;
    /**
     * This key is distinct from id_medicament below. Both are read separately, and nothing here
     * ties one to the other.
     */
    @SerializedName("id_medicament_user")
    @Expose
    private Integer idMedicamentUser;
    /**
     * The position uses the key pair user_lat and user_long, unlike the latitude_place and
     * longitude_place keys used for places, so a rename must follow each payload's own keys.
     */
    @SerializedName("user_long")
    @Expose
    private String userLong;
    @SerializedName("qte_medicament")
    @Expose
    private Integer qteMedicament;
    @SerializedName("name_user")
    @Expose
    private String nameUser;
    @SerializedName("id_medicament")
    @Expose
    private Integer idMedicament;
    @SerializedName("user_lat")
    @Expose
    private String userLat;
    @SerializedName("name_docteur")
    @Expose
    private String nameDocteur;

    public String getNameDocteur() {
        return nameDocteur;
    }

    public void setNameDocteur(String nameDocteur) {
        this.nameDocteur = nameDocteur;
    }

    public String getNameUser() {
        return nameUser;
    }

    public void setNameUser(String nameUser) {
        this.nameUser = nameUser;
    }

    public Integer getIdMedicamentUser() {
        return idMedicamentUser;
    }

    public void setIdMedicamentUser(Integer idMedicamentUser) {
        this.idMedicamentUser = idMedicamentUser;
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

    public Integer getQteMedicament() {
        return qteMedicament;
    }

    public void setQteMedicament(Integer qteMedicament) {
        this.qteMedicament = qteMedicament;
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

}
