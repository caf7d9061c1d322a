/*
 * Content holds one response record as Gson builds it from JSON: each field takes the value of the
 * key named in its @SerializedName, and three nested objects carry the search, pharmacy and drug
 * details. Callers get an instance from Gson and read it through the getters. Nothing is computed
 * or checked here, so a key missing from the JSON leaves its field null.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.smartnofrification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {
    @SerializedName("num_commande")
    @Expose
    private String numCommande;
    /**
     * Prices and quantities are strings even when the JSON holds numbers, so they must be parsed
     * before any arithmetic.
     */
    @SerializedName("price_drugs")
    @Expose
    private String priceDrugs;
    @SerializedName("qte_available")
    @Expose
    private String qteAvailable;
    /**
     * This is the only numeric field of the outer record; a missing key leaves it null, and
     * unboxing that null to int throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("qte_command")
    @Expose
    private String qteCommand;
    @SerializedName("nature_rejection")
    @Expose
    private String natureRejection;
    @SerializedName("comment_rejection")
    @Expose
    private String commentRejection;

    /**
     * Gson builds these from nested JSON objects; an absent or null key leaves the reference null,
     * so check it before chaining calls such as getInfoDrugs().getNomMedicament().
     */
    @SerializedName("info_search")
    @Expose
    private InfoSearch infoSearch;
    @SerializedName("info_pharmacie")
    @Expose
    private InfoPharmacie infoPharmacie;
    @SerializedName("info_drugs")
    @Expose
    private InfoDrugs infoDrugs;

    public String getQteCommand() {
        return qteCommand;
    }

    public void setQteCommand(String qteCommand) {
        this.qteCommand = qteCommand;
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

    public InfoSearch getInfoSearch() {
        return infoSearch;
    }

    public void setInfoSearch(InfoSearch infoSearch) {
        this.infoSearch = infoSearch;
    }

    public InfoPharmacie getInfoPharmacie() {
        return infoPharmacie;
    }

    public void setInfoPharmacie(InfoPharmacie infoPharmacie) {
        this.infoPharmacie = infoPharmacie;
    }

    public InfoDrugs getInfoDrugs() {
        return infoDrugs;
    }

    public void setInfoDrugs(InfoDrugs infoDrugs) {
        this.infoDrugs = infoDrugs;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
