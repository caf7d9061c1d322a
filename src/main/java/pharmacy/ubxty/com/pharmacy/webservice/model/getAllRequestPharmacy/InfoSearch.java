/*
 * Carries the search record a pharmacy request is based on, as Gson reads it from the info_search
 * object: two numeric ids, the prescription content as raw text, a photo reference and a doctor
 * name. Instances are normally built by Gson through the no-argument constructor, while the full
 * constructor sets the same five fields in declaration order.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getAllRequestPharmacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoSearch {

    /**
     * Both ids are boxed Integers, so an absent key gives null, and unboxing it to int throws a
     * NullPointerException.
     */
    @SerializedName("id_ordonnance")
    @Expose
    private Integer idOrdonnance;
    @SerializedName("id_user")
    @Expose
    private Integer idUser;
    @SerializedName("json_ordonnance")
    @Expose
    private String jsonOrdonnance;
    /**
     * Held as an opaque string; nothing here checks or decodes it.
     */
    @SerializedName("photo_ordonnance")
    @Expose
    private String photoOrdonnance;
    @SerializedName("name_docteur")
    @Expose
    private String nameDocteur;

    /**
     * No args constructor for use in serialization
     * 
     */
    public InfoSearch() {
    }

    public InfoSearch(Integer idOrdonnance, Integer idUser, String jsonOrdonnance, String photoOrdonnance, String nameDocteur) {
        super();
        this.idOrdonnance = idOrdonnance;
        this.idUser = idUser;
        this.jsonOrdonnance = jsonOrdonnance;
        this.photoOrdonnance = photoOrdonnance;
        this.nameDocteur = nameDocteur;
    }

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
