/*
 * Describes one notification payload as Gson reads it from JSON. It holds an order number, a price
 * and an available quantity as strings, plus nested InfoDrugs and InfoSearch objects and a list of
 * InfoPharmacie objects. It also carries a status string and two rejection strings. Gson fills
 * each nested type recursively from the matching JSON object or array, and the accessors only
 * expose the fields.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.smartNotify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {

    /**
     * Explicitly null, so an absent or null info_pharmacie key yields null rather than an empty
     * list. Callers need to check it before iterating.
     */
    @SerializedName("info_pharmacie")
    @Expose
    private List<InfoPharmacie> infoPharmacie = null;
    @SerializedName("num_commande")
    @Expose
    private String numCommande;
    /**
     * Price and quantity arrive as strings and are never parsed here, so numeric checks and
     * conversion are left to whoever reads them.
     */
    @SerializedName("price_drugs")
    @Expose
    private String priceDrugs;
    @SerializedName("qte_available")
    @Expose
    private String qteAvailable;
    @SerializedName("info_drugs")
    @Expose
    private InfoDrugs infoDrugs;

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

    /**
     * These two fields sit after their accessors. Declaration order does not affect Gson's
     * mapping, which goes by the SerializedName keys.
     */
    @SerializedName("nature_rejection")
    @Expose
    private String natureRejection;
    @SerializedName("comment_rejection")
    @Expose
    private String commentRejection;

    @SerializedName("info_search")
    @Expose
    private InfoSearch infoSearch;


    public InfoSearch getInfoSearch() {
        return infoSearch;
    }

    public void setInfoSearch(InfoSearch infosearch) {
        this.infoSearch = infosearch;
    }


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
