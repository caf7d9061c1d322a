/*
 * Carries the same six prescription search fields and JSON keys as the InfoSearch in getRequest.
 * It is the type the getRequestUser Information nests under info_search. The two classes are
 * separate types and cannot be passed in place of each other.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoSearch  implements Serializable{

    /**
     * Integer wrappers for both ids keep a missing or null key as null; a getter result must be
     * checked before unboxing into an int, which would throw NullPointerException.
     */
    @SerializedName("id_ordonnance")
    @Expose
    private Integer idOrdonnance;
    @SerializedName("id_user")
    @Expose
    private Integer idUser;

    /**
     * Raw text again: a nested JSON object here would fail to parse into this String field.
     */
    @SerializedName("json_ordonnance")
    @Expose
    private String jsonOrdonnance;

    public Integer getIdOrdonnance() {
        return idOrdonnance;
    }

    public void setIdOrdonnance(Integer idOrdonnance) {
        this.idOrdonnance = idOrdonnance;
    }

    public Integer getIdUser() {
        return idUser;
    }

    public void setIdUser(Integer idUser) {
        this.idUser = idUser;
    }

    public String getJsonOrdonnance() {
        return jsonOrdonnance;
    }

    public void setJsonOrdonnance(String jsonOrdonnance) {
        this.jsonOrdonnance = jsonOrdonnance;
    }

    public String getName_user() {
        return name_user;
    }

    public void setName_user(String name_user) {
        this.name_user = name_user;
    }

    @SerializedName("name_user")
    @Expose
    private String name_user;
    @SerializedName("photo_ordonnance")
    @Expose
    private String photoOrdonnance;
    @SerializedName("name_docteur")
    @Expose
    private String nameDocteur;

    /**
     * Unlike the other InfoSearch, ids come first here (idOrdonnance, idUser, then
     * jsonOrdonnance), so moving a call between the two classes means reordering its arguments.
     */
    public InfoSearch(Integer idOrdonnance, Integer idUser, String jsonOrdonnance, String photoOrdonnance, String nameDocteur, String name_user) {
        this.idOrdonnance = idOrdonnance;
        this.idUser = idUser;
        this.jsonOrdonnance = jsonOrdonnance;
        this.photoOrdonnance = photoOrdonnance;
        this.nameDocteur = nameDocteur;
        this.name_user = name_user;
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

}
