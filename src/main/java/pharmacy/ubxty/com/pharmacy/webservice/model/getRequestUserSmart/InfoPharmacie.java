/*
 * Carries one pharmacy's answer to a search: the order status, rejection details, quantities and
 * price, the place's id, name, phone, address and coordinates, and a list of AllStep entries that
 * trace the request's steps. Gson fills each field from the JSON key named in its annotation. The
 * Serializable marker lets an instance go through Java serialization as long as the list and its
 * AllStep entries can too. Quantities, price and coordinates stay strings, so callers must parse
 * them; idPlace is the only numeric field.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InfoPharmacie implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("nature_rejection")
    @Expose
    private String natureRejection;
    @SerializedName("comment_rejection")
    @Expose
    private String commentRejection;
    /**
     * Quantity and order number arrive as strings, unlike the Integer quantity in InfoSearch, so a
     * value such as "3" must be parsed before any arithmetic.
     */
    @SerializedName("qte_command")
    @Expose
    private String qteCommand;
    @SerializedName("num_commande")
    @Expose
    private String numCommande;
    @SerializedName("price_drugs")
    @Expose
    private String priceDrugs;
    @SerializedName("qte_available")
    @Expose
    private String qteAvailable;
    /**
     * Boxed, so an absent id_place stays null, and unboxing it into an int throws
     * NullPointerException.
     */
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
     * Coordinates are kept as text, for example "36.8", and Double.parseDouble throws on a null
     * value left by an absent key.
     */
    @SerializedName("latitude_place")
    @Expose
    private String latitudePlace;
    @SerializedName("longitude_place")
    @Expose
    private String longitudePlace;
    /**
     * Stays null when the JSON has no all_step key, so check for null before iterating.
     */
    @SerializedName("all_step")
    @Expose
    private List<AllStep> allStep = null;

    /**
     * The empty-string default applies only when the field initializer runs. This class has no
     * no-arg constructor, so unless an InstanceCreator is registered, Gson builds it without
     * running initializers and a missing share_code key leaves it null. The constructor below also
     * always replaces the default with its argument.
     */
    @SerializedName("share_code")
    @Expose
    private String share_code = "";

    /**
     * Copies each argument straight into its field with no checks or defaults, so a null
     * share_code stays null.
     */
    public InfoPharmacie(String status, String natureRejection, String commentRejection, String qteCommand, String numCommande, String priceDrugs, String qteAvailable, Integer idPlace, String denominationPlace, String phonePlace, String adressePlace, String latitudePlace, String longitudePlace, List<AllStep> allStep, String share_code) {
        this.status = status;
        this.natureRejection = natureRejection;
        this.commentRejection = commentRejection;
        this.qteCommand = qteCommand;
        this.numCommande = numCommande;
        this.priceDrugs = priceDrugs;
        this.qteAvailable = qteAvailable;
        this.idPlace = idPlace;
        this.denominationPlace = denominationPlace;
        this.phonePlace = phonePlace;
        this.adressePlace = adressePlace;
        this.latitudePlace = latitudePlace;
        this.longitudePlace = longitudePlace;
        this.allStep = allStep;
        this.share_code = share_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNatureRejection() {
        return natureRejection;
    }

    public void setNatureRejection(String natureRejection) {
        this.natureRejection = natureRejection;
    }

    public String getCommentRejection() {
        return commentRejection;
    }

    public void setCommentRejection(String commentRejection) {
        this.commentRejection = commentRejection;
    }

    public String getQteCommand() {
        return qteCommand;
    }

    public void setQteCommand(String qteCommand) {
        this.qteCommand = qteCommand;
    }

    public String getNumCommande() {
        return numCommande;
    }

    public void setNumCommande(String numCommande) {
        this.numCommande = numCommande;
    }

    public String getPriceDrugs() {
        return priceDrugs;
    }

    public void setPriceDrugs(String priceDrugs) {
        this.priceDrugs = priceDrugs;
    }

    public String getQteAvailable() {
        return qteAvailable;
    }

    public void setQteAvailable(String qteAvailable) {
        this.qteAvailable = qteAvailable;
    }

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

    public List<AllStep> getAllStep() {
        // Returns the stored list itself, so changes made through it alter this object.
        return allStep;
    }

    public void setAllStep(List<AllStep> allStep) {
        this.allStep = allStep;
    }

    public String getShare_code() {
        return share_code;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }
}
