/*
 * Holds the payload of one smart-notification message as Gson maps it from JSON, each field taking
 * the value of the key named in its @SerializedName. Flat string fields carry order, price,
 * quantity, status and rejection details. Three keys nest further models: an array becomes a list
 * of InfoPharmacie, and two objects become InfoDrugs and InfoSearch. Nothing is validated or
 * converted, and a key absent from the JSON leaves its field null.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.notificationsmart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {

    @SerializedName("nature_rejection")
    @Expose
    private String natureRejection;
    @SerializedName("comment_rejection")
    @Expose
    private String commentRejection;
    /**
     * A JSON array here yields a list in the array's order. The explicit null matches the default,
     * so a missing key or a JSON null leaves no list, and callers must check before iterating.
     */
    @SerializedName("info_pharmacie")
    @Expose
    private List<InfoPharmacie> infoPharmacie = null;

    @SerializedName("info_drugs")
    @Expose
    private InfoDrugs infoDrugs;
    @SerializedName("num_commande")
    @Expose
    private String numCommande;

    @SerializedName("info_search")
    @Expose
    private InfoSearch infoSearch;
    /**
     * Price and quantity arrive as strings, so callers parse them and must handle null or
     * non-numeric text themselves.
     */
    @SerializedName("price_drugs")
    @Expose
    private String priceDrugs;
    @SerializedName("qte_available")
    @Expose
    private String qteAvailable;
    @SerializedName("status")
    @Expose
    private String status;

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

    /**
     * Returns the stored list reference itself, so changes made through it alter this object.
     */
    public List<InfoPharmacie> getInfoPharmacie() {
        return infoPharmacie;
    }

    public void setInfoPharmacie(List<InfoPharmacie> infoPharmacie) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
