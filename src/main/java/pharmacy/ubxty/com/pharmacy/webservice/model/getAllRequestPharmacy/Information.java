/*
 * Groups one search with every pharmacy tied to it: Gson fills infoSearch from the info_search
 * object and infoPharmacie from the info_pharmacie array. Callers reach the steps through
 * getInfoPharmacie and then each InfoPharmacie's getAllStep.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getAllRequestPharmacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Information {

    @SerializedName("info_search")
    @Expose
    private InfoSearch infoSearch;
    /**
     * Left null, not empty, when info_pharmacie is missing from the JSON.
     */
    @SerializedName("info_pharmacie")
    @Expose
    private List<InfoPharmacie> infoPharmacie = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Information() {
    }

    public Information(InfoSearch infoSearch, List<InfoPharmacie> infoPharmacie) {
        super();
        this.infoSearch = infoSearch;
        this.infoPharmacie = infoPharmacie;
    }

    public InfoSearch getInfoSearch() {
        return infoSearch;
    }

    public void setInfoSearch(InfoSearch infoSearch) {
        this.infoSearch = infoSearch;
    }

    public List<InfoPharmacie> getInfoPharmacie() {
        return infoPharmacie;
    }

    public void setInfoPharmacie(List<InfoPharmacie> infoPharmacie) {
        this.infoPharmacie = infoPharmacie;
    }

}
