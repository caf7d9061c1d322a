/*
 * Top-level Gson model that groups one InfoSearch, one InfoDrugs and a list of InfoPharmacie
 * entries, read from the info_search, info_drugs and info_pharmacie keys.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getAllRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Information {

    @SerializedName("info_search")
    @Expose
    private InfoSearch infoSearch;
    @SerializedName("info_drugs")
    @Expose
    private InfoDrugs infoDrugs;
    /**
     * Stays null when info_pharmacie is absent from the JSON. An empty JSON array gives an empty
     * list instead, so the two cases can be told apart.
     */
    @SerializedName("info_pharmacie")
    @Expose
    private List<InfoPharmacie> infoPharmacie = null;

    public Information() {
    }

    public Information(InfoSearch infoSearch, InfoDrugs infoDrugs, List<InfoPharmacie> infoPharmacie) {
        this.infoSearch = infoSearch;
        this.infoDrugs = infoDrugs;
        this.infoPharmacie = infoPharmacie;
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

    /**
     * Returns the stored list itself and not a copy.
     */
    public List<InfoPharmacie> getInfoPharmacie() {
        return infoPharmacie;
    }

    public void setInfoPharmacie(List<InfoPharmacie> infoPharmacie) {
        this.infoPharmacie = infoPharmacie;
    }

}
