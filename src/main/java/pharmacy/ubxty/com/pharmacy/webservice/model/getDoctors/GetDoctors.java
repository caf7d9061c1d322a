package pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of get_docteur (the doctors with their specialities): a status, a message and the list
 * under "information". The key "specialities_list" is inferred (snake case like the other keys).
 */
public class GetDoctors {

    /**
     * "000" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("information")
    @Expose
    private List<Information> information = null;
    /**
     * Every speciality, for the filter of the doctors list.
     */
    @SerializedName("specialities_list")
    @Expose
    private List<SpecialitiesList> specialitiesList = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Information> getInformation() {
        return information;
    }

    public void setInformation(List<Information> information) {
        this.information = information;
    }

    public List<SpecialitiesList> getSpecialitiesList() {
        return specialitiesList;
    }

    public void setSpecialitiesList(List<SpecialitiesList> specialitiesList) {
        this.specialitiesList = specialitiesList;
    }

}
