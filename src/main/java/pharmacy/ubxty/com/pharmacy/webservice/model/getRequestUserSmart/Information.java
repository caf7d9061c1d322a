/*
 * Groups one search with its drug details, the list of pharmacy answers and an overall search
 * status, as Gson reads them from the JSON keys in the annotations. Each InfoPharmacie in the list
 * carries its own step history.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart;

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
    @SerializedName("info_pharmacie")
    @Expose
    private List<InfoPharmacie> infoPharmacie = null;
    /**
     * This class has no no-arg constructor, so Gson skips this initializer unless an
     * InstanceCreator is given, and a missing status_search key yields null, not the empty string.
     */
    @SerializedName("status_search")
    @Expose
    private String status_search = "";


    public Information(InfoSearch infoSearch, InfoDrugs infoDrugs, List<InfoPharmacie> infoPharmacie, String status_search) {
        this.infoSearch = infoSearch;
        this.infoDrugs = infoDrugs;
        this.infoPharmacie = infoPharmacie;
        this.status_search = status_search;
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
     * Returns the live list, which stays null when info_pharmacie is absent.
     */
    public List<InfoPharmacie> getInfoPharmacie() {
        return infoPharmacie;
    }

    public void setInfoPharmacie(List<InfoPharmacie> infoPharmacie) {
        this.infoPharmacie = infoPharmacie;
    }

    public String getStatus_search() {
        return status_search;
    }

    public void setStatus_search(String status_search) {
        this.status_search = status_search;
    }
}
