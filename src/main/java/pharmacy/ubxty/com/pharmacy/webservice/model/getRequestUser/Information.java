/*
 * Top-level payload of the getRequestUser model: one InfoSearch under info_search and a list of
 * InfoPharmacie under info_pharmacie, each carrying its own status and AllStep history. The
 * no-argument constructor lets Gson create the object and then fill both fields; a missing
 * info_pharmacie leaves the list null, not empty.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Information implements Serializable {


    @SerializedName("info_search")
    @Expose
    private InfoSearch infoSearch;
    @SerializedName("info_pharmacie")
    @Expose
    private List<InfoPharmacie> infoPharmacie = null;

    public Information(InfoSearch infoSearch, List<InfoPharmacie> infoPharmacie) {
        this.infoSearch = infoSearch;
        this.infoPharmacie = infoPharmacie;
    }

    public Information() {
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
