package pharmacy.ubxty.com.pharmacy.webservice.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of login_user on success: the user's id and data. Login_Activity reads the status
 * itself.
 */
public class Login {

    @SerializedName("id_user")
    @Expose
    private Integer idUser;
    @SerializedName("information")
    @Expose
    private Information information;

    public Integer getIdUser() {
        return idUser;
    }

    public Information getInformation() {
        return information;
    }

}
