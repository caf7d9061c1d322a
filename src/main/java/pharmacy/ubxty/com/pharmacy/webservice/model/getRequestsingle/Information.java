/*
 * Models the detailed view of one request as Gson reads it. It holds the nested search, drug and
 * user objects, and one pharmacy answer with price, available and ordered quantities, rejection
 * nature and comment, order number and status. It also holds the ids and name of who handled it at
 * the pharmacy, a remaining time, and a list of StepSearch entries that record the request's
 * steps. The getRequestUserSmart Information keeps a list of InfoPharmacie answers; this shape
 * instead flattens a single answer into its own fields. Every scalar except the two pharmacy ids
 * is a string, so callers parse numbers themselves.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Information implements Serializable {

    @SerializedName("info_search")
    @Expose
    private InfoSearch infoSearch;
    @SerializedName("info_drugs")
    @Expose
    private InfoDrugs infoDrugs;
    @SerializedName("info_user")
    @Expose
    private InfoUser infoUser;
    /**
     * Price and quantities are text, for example "12.50" or "3", and must be parsed before any
     * arithmetic. A null left by an absent key throws in Integer.parseInt or Double.parseDouble.
     */
    @SerializedName("price_drugs")
    @Expose
    private String priceDrugs;
    @SerializedName("qte_available")
    @Expose
    private String qteAvailable;
    @SerializedName("qte_command")
    @Expose
    private String qteCommand;
    /**
     * Rejection nature and comment hold values only when the JSON carries these keys; otherwise
     * both stay null.
     */
    @SerializedName("comment_rejection")
    @Expose
    private String commentRejection;
    @SerializedName("nature_rejection")
    @Expose
    private String natureRejection;
    @SerializedName("num_commande")
    @Expose
    private String numCommande;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * These ids are boxed, so they stay null when their keys are absent, and unboxing a null
     * Integer into an int throws NullPointerException.
     */
    @SerializedName("id_pharmacy")
    @Expose
    private Integer idPharmacy;
    @SerializedName("id_userpharmacy")
    @Expose
    private Integer idUserpharmacy;
    @SerializedName("name_userpharmacy")
    @Expose
    private String nameUserpharmacy;
    /**
     * Kept exactly as the JSON sent it; nothing here parses it or counts it down.
     */
    @SerializedName("remaining_time")
    @Expose
    private String remainingTime;
    /**
     * Stays null if step_search is missing, because Gson can use the no-arg constructor below and
     * this initializer's null then stands.
     */
    @SerializedName("step_search")
    @Expose
    private List<StepSearch> stepSearch = null;

    /**
     * Gson can call this constructor, so field initializers run and absent keys keep their values,
     * which here is null for every field.
     */
    public Information() {
    }

    /**
     * Assigns all fifteen arguments in declaration order without checks. Several adjacent
     * parameters are Strings, so passing two of them in swapped order compiles without complaint
     * and silently stores the wrong values.
     */
    public Information(InfoSearch infoSearch, InfoDrugs infoDrugs, InfoUser infoUser, String priceDrugs, String qteAvailable, String qteCommand, String commentRejection, String natureRejection, String numCommande, String status, Integer idPharmacy, Integer idUserpharmacy, String nameUserpharmacy, String remainingTime, List<StepSearch> stepSearch) {
        this.infoSearch = infoSearch;
        this.infoDrugs = infoDrugs;
        this.infoUser = infoUser;
        this.priceDrugs = priceDrugs;
        this.qteAvailable = qteAvailable;
        this.qteCommand = qteCommand;
        this.commentRejection = commentRejection;
        this.natureRejection = natureRejection;
        this.numCommande = numCommande;
        this.status = status;
        this.idPharmacy = idPharmacy;
        this.idUserpharmacy = idUserpharmacy;
        this.nameUserpharmacy = nameUserpharmacy;
        this.remainingTime = remainingTime;
        this.stepSearch = stepSearch;
    }

    public InfoSearch getInfoSearch() {
        return infoSearch;
    }

    public void setInfoSearch(InfoSearch infoSearch) {
        this.infoSearch = infoSearch;
    }

    public InfoDrugs getInfoDrugs() {
        return infoDrugs;
    }

    public void setInfoDrugs(InfoDrugs infoDrugs) {
        this.infoDrugs = infoDrugs;
    }

    public InfoUser getInfoUser() {
        return infoUser;
    }

    public void setInfoUser(InfoUser infoUser) {
        this.infoUser = infoUser;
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

    public String getQteCommand() {
        return qteCommand;
    }

    public void setQteCommand(String qteCommand) {
        this.qteCommand = qteCommand;
    }

    public String getCommentRejection() {
        return commentRejection;
    }

    public void setCommentRejection(String commentRejection) {
        this.commentRejection = commentRejection;
    }

    public String getNatureRejection() {
        return natureRejection;
    }

    public void setNatureRejection(String natureRejection) {
        this.natureRejection = natureRejection;
    }

    public String getNumCommande() {
        return numCommande;
    }

    public void setNumCommande(String numCommande) {
        this.numCommande = numCommande;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getIdPharmacy() {
        return idPharmacy;
    }

    public void setIdPharmacy(Integer idPharmacy) {
        this.idPharmacy = idPharmacy;
    }

    public Integer getIdUserpharmacy() {
        return idUserpharmacy;
    }

    public void setIdUserpharmacy(Integer idUserpharmacy) {
        this.idUserpharmacy = idUserpharmacy;
    }

    public String getNameUserpharmacy() {
        return nameUserpharmacy;
    }

    public void setNameUserpharmacy(String nameUserpharmacy) {
        this.nameUserpharmacy = nameUserpharmacy;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public List<StepSearch> getStepSearch() {
        // Returns the stored list, not a copy, so edits made through it change this object.
        return stepSearch;
    }

    public void setStepSearch(List<StepSearch> stepSearch) {
        this.stepSearch = stepSearch;
    }

}
