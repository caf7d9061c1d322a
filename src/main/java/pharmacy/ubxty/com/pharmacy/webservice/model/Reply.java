package pharmacy.ubxty.com.pharmacy.webservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the backend's list replies hold: a status ("000" on success), a message and the list
 * under "information".
 */
public class Reply<T> {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("information")
    @Expose
    private List<T> information = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getInformation() {
        return information;
    }

}
