package pharmacy.ubxty.com.pharmacy.webservice.model.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of register_user: "000" on success, else a message to show.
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

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
