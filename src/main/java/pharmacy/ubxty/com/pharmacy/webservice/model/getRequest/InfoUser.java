/*
 * Describes the user attached to a request, built by Gson from the info_user object or by the full
 * constructor. The no-argument constructor gives Gson an instance with every field null, which it
 * then fills.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoUser implements Serializable  {
    @SerializedName("id_user")
    @Expose
    private Integer idUser;

    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a string becomes String, a
     * number Double, true or false Boolean, an object a map, and null stays null. Callers must
     * check the type before casting.
     */
    @SerializedName("email_adress")
    @Expose
    private Object emailAdress;
    @SerializedName("user_photo")
    @Expose
    private String userPhoto;

    public InfoUser() {
    }

    public InfoUser(Integer idUser, String fullName, String phoneNumber, Object emailAdress, String userPhoto) {
        this.idUser = idUser;
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.emailAdress = emailAdress;
        this.userPhoto = userPhoto;
    }

    public Integer getIdUser() {
        return idUser;
    }

    public void setIdUser(Integer idUser) {
        this.idUser = idUser;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Object getEmailAdress() {
        return emailAdress;
    }

    public void setEmailAdress(Object emailAdress) {
        this.emailAdress = emailAdress;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
