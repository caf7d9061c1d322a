/*
 * Describes one pharmacy entry of a request: place details, a status code, an all_step history of
 * AllStep items, order, rejection and share fields, and the prescription JSON text. Gson fills it
 * from each element of the info_pharmacie array. With no no-argument constructor, Gson by default
 * creates the instance without running any constructor or field initializer, so absent keys leave
 * fields null. The thirteen-argument constructor is the only other way to build one.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InfoPharmacie implements Serializable {


    @SerializedName("id_place")
    @Expose
    private Integer idPlace;
    @SerializedName("denomination_place")
    @Expose
    private String denominationPlace;
    @SerializedName("phone_place")
    @Expose
    private String phonePlace;
    @SerializedName("adresse_place")
    @Expose
    private String adressePlace;
    /**
     * Coordinates stay as text; using them as numbers means parsing each, which throws on null or
     * non-numeric text.
     */
    @SerializedName("latitude_place")
    @Expose
    private String latitudePlace;
    @SerializedName("longitude_place")
    @Expose
    private String longitudePlace;
    @SerializedName("status_request")
    @Expose
    private Integer statusRequest;
    /**
     * Null when all_step is missing; otherwise Gson builds an ArrayList of AllStep in array order.
     */
    @SerializedName("all_step")
    @Expose
    private List<AllStep> allStep = null;

    /**
     * Callers should still expect null here: the constructor stores its argument over this
     * empty-string start value, and Gson's constructor-less creation does not run it.
     */
    @SerializedName("num_commande")
    @Expose
    private String num_commande="";

    @SerializedName("nature_rejection")
    @Expose
    private String nature_rejection="";

    public String getNature_rejection() {
        return nature_rejection;
    }

    public void setNature_rejection(String nature_rejection) {
        this.nature_rejection = nature_rejection;
    }

    public String getComment_rejection() {
        return comment_rejection;
    }

    public void setComment_rejection(String comment_rejection) {
        this.comment_rejection = comment_rejection;
    }
    /**
     * Declared after the accessors that use it; it shares the same null caveat as num_commande and
     * nature_rejection.
     */
    @SerializedName("comment_rejection")
    @Expose
    private String comment_rejection="";

    /**
     * Prescription content as plain text; a JSON object or array under this key would make Gson
     * fail, because the field is a String.
     */
    @SerializedName("json_ordonnance")
    @Expose
    private String json_ordonnance;

    public String getJson_ordonnance() {
        return json_ordonnance;
    }

    public void setJson_ordonnance(String json_ordonnance) {
        this.json_ordonnance = json_ordonnance;
    }
    public String getNum_commande() {
        return num_commande;
    }

    public void setNum_commande(String num_commande) {
        this.num_commande = num_commande;
    }

    /**
     * Parameter order differs from the field order: json_ordonnance comes first and share_code
     * last, so positional calls must follow this list.
     */
    public InfoPharmacie(String json_ordonnance, Integer idPlace, String denominationPlace, String phonePlace, String adressePlace, String latitudePlace, String longitudePlace, Integer statusRequest, List<AllStep> allStep, String num_commande, String nature_rejection, String comment_rejection, String share_code) {
        this.json_ordonnance = json_ordonnance;
        this.idPlace = idPlace;
        this.denominationPlace = denominationPlace;
        this.phonePlace = phonePlace;
        this.adressePlace = adressePlace;
        this.latitudePlace = latitudePlace;
        this.longitudePlace = longitudePlace;
        this.statusRequest = statusRequest;
        this.allStep = allStep;
        this.num_commande = num_commande;
        this.nature_rejection = nature_rejection;
        this.comment_rejection = comment_rejection;
        this.share_code = share_code;
    }

    public String getShare_code() {
        return share_code;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }

    /**
     * Empty-string start value with the same caveat as num_commande: a null argument or an absent
     * key leaves it null.
     */
    @SerializedName("share_code")
    @Expose
    private String share_code="";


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

    public Integer getStatusRequest() {
        return statusRequest;
    }

    public void setStatusRequest(Integer statusRequest) {
        this.statusRequest = statusRequest;
    }

    public List<AllStep> getAllStep() {
        return allStep;
    }

    public void setAllStep(List<AllStep> allStep) {
        this.allStep = allStep;
    }

}
