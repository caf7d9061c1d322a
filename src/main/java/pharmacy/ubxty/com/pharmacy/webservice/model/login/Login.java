package pharmacy.ubxty.com.pharmacy.webservice.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of login_user. The status is 0 on success, 3 on an error and 4 for an account not yet
 * activated; the user's id and data come with it.
 */
public class Login {

    /**
     * Read as text: "000" and 0 both arrive here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("id_user")
    @Expose
    private Integer idUser;
    @SerializedName("information")
    @Expose
    private Information information;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getIdUser() {
        return idUser;
    }

    public Information getInformation() {
        return information;
    }

}
