/*
 * Holds the search data that a single request refers to: the user, medicine and user-medicine ids,
 * the user's coordinates, the requested quantity, and the doctor and user names, each mapped by
 * Gson from the JSON key in its annotation. It matches the getRequestUserSmart InfoSearch field
 * for field, yet it is a distinct type, so an instance of one cannot be passed where the other is
 * expected.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoSearch implements Serializable {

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
     * Coordinates arrive as strings and are not validated here, so a malformed value only fails
     * when a caller parses it.
     */
    @SerializedName("user_lat")
    @Expose
    private String userLat;
    @SerializedName("user_long")
    @Expose
    private String userLong;
    /**
     * The requested quantity is an Integer here, while Information in this package holds
     * qte_command and qte_available as strings, so comparing them needs a parse first.
     */
    @SerializedName("qte_medicament")
    @Expose
    private Integer qteMedicament;
    @SerializedName("name_docteur")
    @Expose
    private String nameDocteur;
    @SerializedName("name_user")
    @Expose
    private String nameUser;

    /**
     * With this constructor, Gson leaves each field null when its key is missing, so callers must
     * check for null before unboxing the Integer fields.
     */
    public InfoSearch() {
    }

    public InfoSearch(Integer idMedicamentUser, Integer idUser, Integer idMedicament, String userLat, String userLong, Integer qteMedicament, String nameDocteur, String nameUser) {
        this.idMedicamentUser = idMedicamentUser;
        this.idUser = idUser;
        this.idMedicament = idMedicament;
        this.userLat = userLat;
        this.userLong = userLong;
        this.qteMedicament = qteMedicament;
        this.nameDocteur = nameDocteur;
        this.nameUser = nameUser;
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

    public Integer getQteMedicament() {
        return qteMedicament;
    }

    public void setQteMedicament(Integer qteMedicament) {
        this.qteMedicament = qteMedicament;
    }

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


}
