package pharmacy.ubxty.com.pharmacy.webservice.model.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of register_user: "000" on success, else a message to show. The "information" key
 * (the account created) is inferred from the sibling Information class.
 */
public class Register {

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
    private Information information;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Information getInformation() {
        return information;
    }

}
