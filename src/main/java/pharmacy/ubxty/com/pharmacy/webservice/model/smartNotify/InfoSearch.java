/*
 * Holds the search context nested under info_search in a notification: medicament ids, the
 * requested quantity, a user id, two names and the user's position. Gson maps each field from its
 * JSON key. Fields and accessors are interleaved, which has no effect on the mapping because Gson
 * binds by SerializedName key.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.smartNotify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoSearch {

    /**
     * All ids and the quantity are boxed Integers, so an absent key gives null, and unboxing it
     * into an int throws NullPointerException.
     */
    @SerializedName("id_medicament")
    @Expose
    private Integer idMedicament;
    @SerializedName("id_medicament_user")
    @Expose
    private Integer idMedicamentUser;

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

    @SerializedName("name_docteur")
    @Expose
    private String nameDocteur;

    @SerializedName("name_user")
    @Expose
    private String nameUser;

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

    /**
     * The user's coordinates stay strings, unlike the Integer ids around them, and need parsing
     * before any numeric use.
     */
    @SerializedName("user_lat")
    @Expose
    private String userLat;
    @SerializedName("user_long")
    @Expose
    private String userLong;

    @SerializedName("qte_medicament")
    @Expose
    private Integer qteMedicament;

    public Integer getQteMedicament() {
        return qteMedicament;
    }

    public void setQteMedicament(Integer qteMedicament) {
        this.qteMedicament = qteMedicament;
    }

    /**
     * Uses the same JSON key as in Information, where it is also an Integer.
     */
    @SerializedName("id_user")
    @Expose
    private Integer idUser;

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
