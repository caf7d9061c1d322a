/*
 * Holds one prescription search record that Gson fills from a JSON object. Gson matches each key
 * named in @SerializedName to its field, whatever the field's own spelling, and the getters and
 * setters only read and write those fields. It is nested inside the getRequest Information under
 * the info_search key.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoSearch implements Serializable{

    /**
     * Integer rather than int, so a missing or JSON null id_user stays null instead of becoming 0;
     * Gson also accepts a numeric string such as "12" here but fails on other text.
     */
    @SerializedName("id_user")
    @Expose
    private Integer idUser;

    @SerializedName("name_user")
    @Expose
    private String name_user;

    public Integer getIdOrdonnance() {
        return idOrdonnance;
    }

    public void setIdOrdonnance(Integer idOrdonnance) {
        this.idOrdonnance = idOrdonnance;
    }

    @SerializedName("id_ordonnance")
    @Expose
    private Integer idOrdonnance;


    @SerializedName("photo_ordonnance")
    @Expose
    private String photoOrdonnance;
    @SerializedName("name_docteur")
    @Expose
    private String nameDocteur;
    /**
     * Kept as raw text: a JSON string under this key lands here unparsed, while a nested JSON
     * object or array would make Gson fail because the field is a String.
     */
    @SerializedName("json_ordonnance")
    @Expose
    private String jsonOrdonnance;

    public String getJsonOrdonnance() {
        return jsonOrdonnance;
    }

    public void setJsonOrdonnance(String jsonOrdonnance) {
        this.jsonOrdonnance = jsonOrdonnance;
    }

    /**
     * Arguments come in a different order from the field declarations (json first, name_user
     * last), so positional calls must follow this signature.
     */
    public InfoSearch(String jsonOrdonnance, Integer idOrdonnance, Integer idUser, String photoOrdonnance, String nameDocteur, String name_user) {

        this.jsonOrdonnance = jsonOrdonnance;
        this.idOrdonnance = idOrdonnance;
        this.idUser = idUser;
        this.photoOrdonnance = photoOrdonnance;
        this.nameDocteur = nameDocteur;
        this.name_user = name_user;
    }


    public Integer getIdUser() {
        return idUser;
    }

    public void setIdUser(Integer idUser) {
        this.idUser = idUser;
    }

    public String getPhotoOrdonnance() {
        return photoOrdonnance;
    }

    public void setPhotoOrdonnance(String photoOrdonnance) {
        this.photoOrdonnance = photoOrdonnance;
    }

    public String getNameDocteur() {
        return nameDocteur;
    }

    public void setNameDocteur(String nameDocteur) {
        this.nameDocteur = nameDocteur;
    }

    public String getName_user() {
        return name_user;
    }

    public void setName_user(String name_user) {
        this.name_user = name_user;
    }
}
