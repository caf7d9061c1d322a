/*
 * Top-level payload of the getRequest model. It ties one InfoSearch (info_search) and one InfoUser
 * (info_user) to pharmacy ids and a name, a status code, a price, a remaining time and a list of
 * StepSearch entries. Gson builds the whole tree in one pass by matching each @SerializedName key,
 * descending into the nested objects and the array. Every nested type also implements
 * Serializable, so the graph can go through Java serialization as long as the list instance itself
 * is serializable.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Information implements Serializable {


    @SerializedName("info_search")
    @Expose
    private InfoSearch infoSearch;
    @SerializedName("info_user")
    @Expose
    private InfoUser infoUser;

    /**
     * Price is kept exactly as sent, as text; doing arithmetic with it needs parsing, which throws
     * on null or non-numeric text.
     */
    @SerializedName("price_prescription")
    @Expose
    private String price_prescription;
    /**
     * Integer wrapper, so an absent status_request reads as null, and unboxing it into an int
     * would then throw NullPointerException.
     */
    @SerializedName("status_request")
    @Expose
    private Integer statusRequest;
    /**
     * Starts null and stays null when the key is absent. Gson turns a present JSON array into an
     * ArrayList of StepSearch in array order, and an empty array gives an empty list.
     */
    @SerializedName("step_search")
    @Expose
    private List<StepSearch> stepSearch = null;
    @SerializedName("id_pharmacy")
    @Expose
    private Integer idPharmacy;
    @SerializedName("id_userpharmacy")
    @Expose
    private Integer id_userpharmacy;
    @SerializedName("name_userpharmacy")
    @Expose
    private String name_userpharmacy;
    /**
     * Held as a string, so its unit and format are whatever the server sends; nothing here
     * converts it or counts it down.
     */
    @SerializedName("remaining_time")
    @Expose
    private String remaining_time;

    /**
     * Stores each argument as given, including nulls and the caller's own list instance, so later
     * changes to that list show through getStepSearch.
     */
    public Information(InfoSearch infoSearch, InfoUser infoUser, String price_prescription, Integer statusRequest, List<StepSearch> stepSearch, Integer idPharmacy, Integer id_userpharmacy, String name_userpharmacy, String remaining_time) {
        this.infoSearch = infoSearch;
        this.infoUser = infoUser;
        this.price_prescription = price_prescription;
        this.statusRequest = statusRequest;
        this.stepSearch = stepSearch;
        this.idPharmacy = idPharmacy;
        this.id_userpharmacy = id_userpharmacy;
        this.name_userpharmacy = name_userpharmacy;
        this.remaining_time = remaining_time;
    }

    public InfoSearch getInfoSearch() {
        return infoSearch;
    }

    public void setInfoSearch(InfoSearch infoSearch) {
        this.infoSearch = infoSearch;
    }

    public InfoUser getInfoUser() {
        return infoUser;
    }

    public void setInfoUser(InfoUser infoUser) {
        this.infoUser = infoUser;
    }

    public String getPrice_prescription() {
        return price_prescription;
    }

    public void setPrice_prescription(String price_prescription) {
        this.price_prescription = price_prescription;
    }

    public Integer getStatusRequest() {
        return statusRequest;
    }

    public void setStatusRequest(Integer statusRequest) {
        this.statusRequest = statusRequest;
    }

    public List<StepSearch> getStepSearch() {
        return stepSearch;
    }

    public void setStepSearch(List<StepSearch> stepSearch) {
        this.stepSearch = stepSearch;
    }

    public Integer getIdPharmacy() {
        return idPharmacy;
    }

    public void setIdPharmacy(Integer idPharmacy) {
        this.idPharmacy = idPharmacy;
    }

    public Integer getId_userpharmacy() {
        return id_userpharmacy;
    }

    public void setId_userpharmacy(Integer id_userpharmacy) {
        this.id_userpharmacy = id_userpharmacy;
    }

    public String getName_userpharmacy() {
        return name_userpharmacy;
    }

    public void setName_userpharmacy(String name_userpharmacy) {
        this.name_userpharmacy = name_userpharmacy;
    }

    public String getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }
}
