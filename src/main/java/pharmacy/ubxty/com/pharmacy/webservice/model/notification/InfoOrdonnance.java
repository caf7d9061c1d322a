/*
 * Describes one InfoOrdonnance record nested inside Content, mapped field by field from JSON by
 * Gson through the @SerializedName keys. It points to other records only by id values. idUser and
 * idOrdonnance are Integer, while idPharmacie is kept as String, so it never equals an Integer id
 * without a conversion first. Like Content, it is Serializable so it can travel inside a
 * serialized Content.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoOrdonnance implements Serializable {

    @SerializedName("name_docteur")
    @Expose
    private String nameDocteur;
    /**
     * Stored as whatever text the JSON gives; this class does not load or check it.
     */
    @SerializedName("photo_ordonnance")
    @Expose
    private String photoOrdonnance;
    @SerializedName("id_user")
    @Expose
    private Integer idUser;
    @SerializedName("id_ordonnance")
    @Expose
    private Integer idOrdonnance;
    /**
     * Holds JSON as a plain string. Gson expects a JSON string value under this key, and an
     * embedded object or array there makes parsing fail with JsonSyntaxException. Callers must
     * parse the text themselves.
     */
    @SerializedName("json_ordonnance")
    @Expose
    private String jsonOrdonnance;
    @SerializedName("id_pharmacie")
    @Expose
    private String idPharmacie;

    /**
     * Lets the class be built empty and filled through setters; Gson also uses it when
     * deserializing.
     */
    public InfoOrdonnance() {
    }

    public InfoOrdonnance(String nameDocteur, String photoOrdonnance, Integer idUser, Integer idOrdonnance, String jsonOrdonnance, String idPharmacie) {
        this.nameDocteur = nameDocteur;
        this.photoOrdonnance = photoOrdonnance;
        this.idUser = idUser;
        this.idOrdonnance = idOrdonnance;
        this.jsonOrdonnance = jsonOrdonnance;
        this.idPharmacie = idPharmacie;
    }

    /**
     * @return The nameDocteur
     */
    public String getNameDocteur() {
        return nameDocteur;
    }

    /**
     * @param nameDocteur The name_docteur
     */
    public void setNameDocteur(String nameDocteur) {
        this.nameDocteur = nameDocteur;
    }

    /**
     * @return The photoOrdonnance
     */
    public String getPhotoOrdonnance() {
        return photoOrdonnance;
    }

    /**
     * @param photoOrdonnance The photo_ordonnance
     */
    public void setPhotoOrdonnance(String photoOrdonnance) {
        this.photoOrdonnance = photoOrdonnance;
    }

    /**
     * @return The idUser
     */
    public Integer getIdUser() {
        return idUser;
    }

    /**
     * @param idUser The id_user
     */
    public void setIdUser(Integer idUser) {
        this.idUser = idUser;
    }

    /**
     * @return The idOrdonnance
     */
    public Integer getIdOrdonnance() {
        return idOrdonnance;
    }

    /**
     * @param idOrdonnance The id_ordonnance
     */
    public void setIdOrdonnance(Integer idOrdonnance) {
        this.idOrdonnance = idOrdonnance;
    }

    /**
     * @return The jsonOrdonnance
     */
    public String getJsonOrdonnance() {
        return jsonOrdonnance;
    }

    /**
     * @param jsonOrdonnance The json_ordonnance
     */
    public void setJsonOrdonnance(String jsonOrdonnance) {
        this.jsonOrdonnance = jsonOrdonnance;
    }

    /**
     * @return The idPharmacie
     */
    public String getIdPharmacie() {
        return idPharmacie;
    }

    /**
     * @param idPharmacie The id_pharmacie
     */
    public void setIdPharmacie(String idPharmacie) {
        this.idPharmacie = idPharmacie;
    }
}
