/*
 * InfoSearch holds the search details nested under info_search in a Content record, with each
 * field filled by Gson from the JSON key in its annotation. Quantities and ids are kept as
 * Integer, while the state and next-send values stay strings. No validation is done, so each field
 * is null when its key is missing.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.smartnofrification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoSearch {
    /**
     * This quantity is an Integer, unlike the string quantities on Content, so it needs no parsing
     * but may be null.
     */
    @SerializedName("qte_medicament")
    @Expose
    private Integer qteMedicament;
    /**
     * It uses the same JSON key as InfoDrugs.idMedicament; the two come from separate objects, and
     * nothing here checks that they match.
     */
    @SerializedName("id_medicament")
    @Expose
    private Integer idMedicament;
    @SerializedName("id_user")
    @Expose
    private Integer idUser;
    /**
     * The value is kept as the raw string from JSON, so the caller must parse any time or date
     * format it holds.
     */
    @SerializedName("next_send")
    @Expose
    private String nextSend;
    @SerializedName("etat_search")
    @Expose
    private String etatSearch;
    @SerializedName("id_medicament_user")
    @Expose
    private Integer idMedicamentUser;
    @SerializedName("name_user")
    @Expose
    private String nameUser;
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

    public String getEtatSearch() {
        return etatSearch;
    }

    public void setEtatSearch(String etatSearch) {
        this.etatSearch = etatSearch;
    }

    public String getNextSend() {
        return nextSend;
    }

    public void setNextSend(String nextSend) {
        this.nextSend = nextSend;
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
